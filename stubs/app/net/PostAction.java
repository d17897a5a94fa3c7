// Stand-in for a network-stack internal (a kind-dispatch Runnable of the Cronet code under app/net) that
// app/imageloader/ImageUtils posts to the main thread: kind 1 runs the task it wraps.
package app.net;

public final class PostAction implements Runnable {
    public final Runnable task;
    public final int kind;

    public PostAction(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            task.run();
        }
    }
}
