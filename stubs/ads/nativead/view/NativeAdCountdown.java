// Stand-in for an ads SDK internal (a native ad's countdown, under the app's renamed package ads.nativead.view)
// that app/view/DispatchRunnable (kind 1) steps every 200 ms: its state, the time left, the next step and the end.
package ads.nativead.view;

public class NativeAdCountdown {
    public int state;
    public long remaining;
    public int steps;
    public boolean finished;

    public void scheduleNext() {
        steps++;
    }

    public void finish() {
        finished = true;
    }
}
