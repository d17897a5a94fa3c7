// Stand-in for the toast library's overlay (com.brinevo.pudding's Pudding, under a renamed package), only as far as app/dispatch3/TaskRunner (kind 6) uses it: one overlay per activity, keyed by the activity's toString(), and its view.
package overlay;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityOverlay {
    public static final Map<String, ActivityOverlay> overlays = new LinkedHashMap<>();

    public OverlayView choco;
}
