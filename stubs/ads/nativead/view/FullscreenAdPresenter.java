// Stand-in for an ads SDK internal (a full-screen ad presenter, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/ShowClickListener reports its click; it does no ad work.
// Also: Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a full-screen ad's presenter (state 0 video, 1 video done, 2 end card), as app.dispatch3.AdViewClickListener drives it; skip and the close timer do nothing.
package ads.nativead.view;

public class FullscreenAdPresenter {
    public ViewabilityTracker tracker;
    public Listener listener;

    public interface Listener {
        void onAdClick(Object banner);
    }
    public int state;
    public AdBanner banner;
    public FullscreenAdView adView;

    public void skip() {
    }

    public void scheduleClose(float delay) {
    }
}
