/*
 * Runs one of four deferred tasks, chosen by kind, on the single stored target. Kind 0 adds the
 * i_2 object's m to e and schedules a ConnectionOpener for it. Kind 1 calls xa_2.c, and kind 2
 * ticks a countdown. Any other kind asks a media period's callback to continue loading, unless the
 * period was released.
 */
package app.net;

import ads.nativead.view.CountdownTimer;

import com.inmobi.media.xa_2;

import org.chromium.net.impl.i_2;

import source.MediaPeriodBase;
import source.StreamMediaPeriod;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                i_2 request = (i_2) this.target;
                request.e.add(request.m);
                ConnectionOpener connectionOpener = new ConnectionOpener(request);
                request.d(new CallbackRunner(request, connectionOpener), "fireOpenConnection");
                return;
            case 1:
                xa_2.c((xa_2) this.target);
                return;
            case 2:
                CountdownTimer timer = (CountdownTimer) this.target;
                // Each tick removes 200 ms. For example, 450 becomes 250, then 50, then -150, at
                // which point onFinished runs instead of another tick.
                long j = timer.remainingMillis - 200;
                timer.remainingMillis = j;
                if (j <= 0) {
                    timer.onFinished();
                    return;
                } else {
                    timer.scheduleNextTick();
                    return;
                }
            default:
                StreamMediaPeriod period = (StreamMediaPeriod) this.target;
                if (period.released) {
                    return;
                }
                MediaPeriodBase.Callback callback = period.callback;
                callback.getClass();
                callback.onContinueLoadingRequested(period);
                return;
        }
    }
}
