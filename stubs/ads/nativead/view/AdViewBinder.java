// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): an ad view's binder: its ad data and the handler its clicks go to (app.dispatch3.ClickListener2 kind 1).
package ads.nativead.view;

import android.view.View;

public class AdViewBinder {
    public AdData adData;
    public ClickHandler clickHandler;

    public interface ClickHandler {
        void handleClick(View view, ClickEvent event);
    }
}
