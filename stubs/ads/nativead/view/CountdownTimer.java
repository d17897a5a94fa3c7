// Stand-in for an ads SDK internal (a full-screen ad's close countdown, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/RunnableTask (kind 1) steps it every 200 ms; it does no ad work.
package ads.nativead.view;

import android.view.View;

import java.util.List;

import app.dispatch3.RunnableTask;

public class CountdownTimer {
    public Countdown.Listener listener;
    public long remainingMillis;
    public View closeView;
    public RunnableTask tickRunnable;
    public List<Runnable> scheduler;

    public void onFinished() {
    }

    public void scheduleNextTick() {
    }
}
