/*
 * Runnable with two kinds: kind 0 sends a String to Ha.a, and any other kind offers the stored
 * Runnable to the d of a g_2 and then calls that g_2's a().
 */
package app.dispatch3;

import com.inmobi.media.Ha;

public final class QueueRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public QueueRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Ha.a((Ha) this.target, (String) this.argument);
                return;
            default:
                androidx.lifecycle.g_2 queue = (androidx.lifecycle.g_2) this.target;
                // offer returns false when d refuses the runnable; that case throws and a() is not
                // called, so nothing follows for a task that was never added.
                if (!queue.d.offer((Runnable) this.argument)) {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
                queue.a();
                return;
        }
    }
}
