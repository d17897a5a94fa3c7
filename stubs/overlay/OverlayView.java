// Stand-in for the toast library's overlay view (com.brinevo.pudding's PuddingView, under a renamed package), only as far as the app's merged dispatch classes use it: a plain view.
package overlay;

import android.content.Context;
import android.view.View;

public class OverlayView extends View {
    public OverlayView(Context context) {
        super(context);
    }
}
