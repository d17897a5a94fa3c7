// Stand-in for an ads SDK internal (a playback scheduler, under the app's renamed package ads.nativead.view)
// that ads/nativead/view/PlayerTickTask steps every 200 ms: its mode, items, delays, listener and next step.
package ads.nativead.view;

import java.util.ArrayList;
import java.util.List;

public class PlaybackScheduler {
    public int mode;
    public final List<Object> items = new ArrayList<>();
    public int bufferSize;
    public long startDelay;
    public long remainingTime;
    public boolean idle;
    public Listener listener;
    public final Logger logger = new Logger();
    public boolean finished;

    public boolean isIdle() {
        return idle;
    }

    public void scheduleNext() {
    }

    public void finish() {
        finished = true;
    }

    public interface Listener {
        void onSkip();

        void onPlay();
    }

    public static class Logger {
        public final Tracker tracker = new Tracker();
    }

    public static class Tracker {
        public void record(double value) {
        }
    }
}
