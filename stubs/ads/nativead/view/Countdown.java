// Stand-in for an ads SDK internal (the countdown's listener type, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/RunnableTask tells it of a tick and the end; it does no ad work.
package ads.nativead.view;

public interface Countdown {
    interface Listener {
        void onTick(double secondsLeft);

        void onComplete(boolean finished);
    }
}
