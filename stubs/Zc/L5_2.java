// Stand-in for an ads SDK internal (obfuscated Zc.L5_2, the key of a batch of pending events flushed by app/notes/RunnableTask kind 2).
package Zc;

public class L5_2 {
}
