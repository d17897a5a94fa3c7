/*
 * Runnable choosing by kind. Kind 0 calls Ha.c on the target. Kind 1 runs a PlaybackTrackerTask
 * and logs any Throwable it throws instead of propagating it. Any other kind calls
 * ActivityHandler.Q on the target.
 */
package app.dispatch3;

import ads.nativead.view.PlaybackTrackerTask;

import com.adjust.sdk.ActivityHandler;
import com.inmobi.media.Ha;

import logging.AppLog;

public final class ExceptionSafeRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ExceptionSafeRunnable(Object target, int symbol) {
        this.kind = symbol;
        this.target = target;
    }


@Override
public final void run() {
    switch (this.kind) {
        case 0: Ha.c((Ha) this.target);
        return;
        case 1:
 PlaybackTrackerTask playbackTrackerTask = (PlaybackTrackerTask) target;
            try {
                playbackTrackerTask.run();
            } catch (Throwable th) {
                // The log line holds both the message and the full stack trace, so the swallowed
                // failure can still be traced.
                AppLog.error(null, "Unexpected exception: " + th.getMessage() + "\nexception=" + AppLog.stackTrace(th));
            }
        return;
        default:
         ActivityHandler activityHandler = (ActivityHandler) target;
    ActivityHandler.Q(activityHandler);
}
}
}
