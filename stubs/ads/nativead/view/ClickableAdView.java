// Stand-in for an ads SDK internal (a clickable ad view, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/RetryClickListener hands it a click; it does no ad work.
// Also: Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): an ad view whose click handler app.dispatch3.ActionClickListener (kind 3) tells.
package ads.nativead.view;

import android.view.View;

public class ClickableAdView {
    public ClickHandler clickHandler;

    public interface ClickHandler {
        void onViewClick(View view, int source);
    }
}
