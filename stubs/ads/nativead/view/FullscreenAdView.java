// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a full-screen ad's view: its container, media and end card layouts, end card view and post view.
package ads.nativead.view;

import android.view.View;
import android.view.ViewGroup;

public class FullscreenAdView {
    public ViewGroup container;
    public View mediaLayout;
    public View endCardLayout;
    public View endCardView;
    public PostView postView;

    public PostView getPostView() {
        return postView;
    }
}
