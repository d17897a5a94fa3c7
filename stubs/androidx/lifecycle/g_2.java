// Stand-in for AndroidX Lifecycle's dispatch queue under its obfuscated release name (g_2): the queue d that app/dispatch3/QueueRunnable offers to, and a() that runs what is queued.
package androidx.lifecycle;

import java.util.ArrayDeque;
import java.util.Queue;

public class g_2 {
    public final Queue<Runnable> d = new ArrayDeque<>();

    public void a() {
        Runnable r;
        while ((r = d.poll()) != null) r.run();
    }
}
