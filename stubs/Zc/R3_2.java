// Stand-in for an ads SDK internal (obfuscated Zc.R3_2, a countdown that app/notes/RunnableTask kind 1 ticks by 200 ms):
// the remaining time (c), finish (a) and next tick (d); with the SDK absent nothing is scheduled.
package Zc;

public class R3_2 {
    public long c;
    public boolean finished;

    public void a() {
        finished = true;
    }

    public void d() {
    }
}
