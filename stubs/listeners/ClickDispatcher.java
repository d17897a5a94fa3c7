// Stand-in for an ads SDK internal (the end card's call-to-action click handler, under the app's renamed package listeners); with the SDK absent a click does nothing.
package listeners;

import android.view.View;

public class ClickDispatcher implements View.OnClickListener {
    public ClickDispatcher(Object presenter, int kind) {
    }

    @Override
    public void onClick(View view) {
    }
}
