package h2;

import android.app.Activity;

/**
 * The delayed close of the ad loading screen: it finishes the activity it was given (kind 0, the
 * only kind the code names).
 */
public final class DelayedFinishTask implements Runnable {
    private final Activity activity;
    private final int kind;

    public DelayedFinishTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
