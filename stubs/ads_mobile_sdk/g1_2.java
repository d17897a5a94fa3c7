// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message with a map field): its default instance O() and the map p(), as app/proto/MapBuilder calls them; the map is empty.
package ads_mobile_sdk;

import java.util.Collections;
import java.util.Map;

public final class g1_2 extends zs0 {
    public static g1_2 O() {
        return new g1_2();
    }

    public static Map p(g1_2 message) {
        return Collections.emptyMap();
    }
}
