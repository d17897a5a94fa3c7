// Stand-in for an ads SDK internal: told when an ad's countdown (AdCountdown) has run out.
package ads.nativead.view;

public interface AdCountdownListener {
    void onFinished();
}
