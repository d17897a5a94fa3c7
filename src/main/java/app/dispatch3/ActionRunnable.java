/*
 * Runnable that carries a flag and a message to one of two static handlers, Ha.a for kind 0 and
 * ActivityHandler.M for every other kind, on whatever thread runs it.
 */
package app.dispatch3;

import com.adjust.sdk.ActivityHandler;
import com.inmobi.media.Ha;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;
    public final String message;

    /**
     * The constructor takes the message before the flag, but both handlers receive the flag first;
     * keep that mapping when adding a kind.
     */
    public ActionRunnable(int kind, Object target, String message, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Ha.a((Ha) this.target, this.enabled, this.message);
                return;
            default:
                ActivityHandler.M((ActivityHandler) this.target, this.enabled, this.message);
                return;
        }
    }
}
