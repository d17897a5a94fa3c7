// Stand-in for an ads SDK internal (a full-screen ad presenter, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/ShowClickListener reports its click; it does no ad work.
package ads.nativead.view;

public class FullscreenAdPresenter {
    public ViewabilityTracker tracker;
    public Listener listener;
    public Object banner;

    public interface Listener {
        void onAdClick(Object banner);
    }
}
