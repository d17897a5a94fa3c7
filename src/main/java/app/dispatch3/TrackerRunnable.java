/*
 * Runnable passing a target, a text and an argument to one static call: Ha.f for kind 0, where the
 * argument must be a String, and y0_2.a for any other kind, where it must be an
 * OkHttpClientProvider.
 */
package app.dispatch3;

import com.inmobi.media.Ha;
import com.my.tracker.MyTrackerConfig;

public final class TrackerRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String text;
    public final Object argument;

    /**
     * kind is the last constructor parameter here, unlike DualArgRunnable and QueueRunnable where
     * it comes first.
     */
    public TrackerRunnable(Object target, String text, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Ha.f((Ha) this.target, this.text, (String) this.argument);
                return;
            default:
                com.my.tracker.obfuscated.y0_2.a((com.my.tracker.obfuscated.y0_2) this.target, this.text, (MyTrackerConfig.OkHttpClientProvider) this.argument);
                return;
        }
    }
}
