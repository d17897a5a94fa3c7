// Stand-in for an SDK internal (obfuscated b3.c_2): a countdown l of pending users and the closer d that app.dispatch3.ActivityRecreateRunnable kind 1 runs at zero.
package b3;

public class c_2 {
    public int l;
    public Closer d;

    public interface Closer {
        void a();
    }
}
