package app.dispatch3;

/**
 * Runnable that calls one static method on its target by kind, B0_2.a for kind 0 and p0_2.b for
 * any other kind; the target is cast only when run executes.
 */
public final class TrackerCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TrackerCallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.inmobi.media.B0_2.a((com.inmobi.media.B0_2) this.target);
                return;
            default:
                com.my.tracker.obfuscated.p0_2.b((com.my.tracker.obfuscated.p0_2) this.target);
                return;
        }
    }
}
