// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a full-screen ad's presenter (state 0 video, 1 video done, 2 end card), as app.dispatch3.AdViewClickListener drives it; skip and the close timer do nothing.
package ads.nativead.view;

public class FullscreenAdPresenter {
    public int state;
    public ViewabilityTracker tracker;
    public AdBanner banner;
    public FullscreenAdView adView;

    public void skip() {
    }

    public void scheduleClose(float delay) {
    }
}
