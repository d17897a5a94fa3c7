// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): the handler of an ad's deep link (app.dispatch3.ActionClickListener2 kind 2); with the SDK absent it handles nothing itself.
package ads.nativead.view;

import android.content.Context;

public class LinkHandler {
    public boolean handled;

    public boolean isHandled() {
        return handled;
    }

    public void open(Context context) {
    }
}
