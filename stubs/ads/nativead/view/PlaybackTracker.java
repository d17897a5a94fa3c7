// Stand-in for an ads SDK internal (a video playback tracker, under the app's renamed package ads.nativead.view):
// its duration format and the flush task's pending duration that ads/nativead/view/PlaybackTrackerTask reads and resets.
package ads.nativead.view;

import java.text.DecimalFormat;

public class PlaybackTracker {
    public static final DecimalFormat durationFormat = new DecimalFormat("0.000");

    public static class FlushTask {
        public final PendingDuration pendingDuration = new PendingDuration();
    }

    public static class PendingDuration {
        private double value;

        public synchronized double getAndSet(double next) {
            double old = value;
            value = next;
            return old;
        }
    }
}
