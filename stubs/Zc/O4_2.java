// Stand-in for an ads SDK internal (obfuscated Zc.O4_2, the event that app.dispatch3.IndexedClickListener passes with a click); it holds nothing.
package Zc;

public class O4_2 {
}
