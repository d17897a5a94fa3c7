// Stand-in for an ads SDK internal (a full-screen ad's close countdown, under the app's renamed package
// ads.nativead.view) that app/view/TaskRunnable (kind 1) steps every 200 ms: the time left, the presenter that
// shows it, the listener told at the end, and the queue the step task is taken off.
package ads.nativead.view;

import java.util.ArrayList;
import java.util.List;

public class AdCountdown {
    public long remainingMillis;
    public final Presenter presenter = new Presenter();
    public Object listener;
    public final List<Runnable> queue = new ArrayList<>();
    public Runnable task;

    public AdCountdown(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    public static class Presenter {
        public final CountdownView view = new CountdownView();
        public double progress;
        public boolean finished;

        public void setProgress(double progress) {
            this.progress = progress;
        }

        public void finish() {
            finished = true;
        }
    }

    public static class CountdownView {
        public boolean finished;
    }
}
