// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its protobuf's MapFieldLite): the mutable flag a, the shared empty map b and the copy b(), as app/proto/MapFieldUtil uses them.
package ads_mobile_sdk;

import java.util.LinkedHashMap;

public final class hk1 extends LinkedHashMap {
    public static final hk1 b = new hk1();
    public boolean a;

    public hk1 b() {
        return new hk1();
    }
}
