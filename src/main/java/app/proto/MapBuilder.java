/*
 * An xs0 builder over a g1_2 message. getUnmodifiableMap returns a read-only view of the map that
 * g1_2.p gives for b_4, so later changes to that map still show through the view.
 */
package app.proto;

import ads_mobile_sdk.g1_2;
import ads_mobile_sdk.xs0;

import java.util.Collections;
import java.util.Map;

public final class MapBuilder extends xs0 {
    public MapBuilder() {
        super(g1_2.O());
    }

    public final Map getUnmodifiableMap() {
        Map entries = g1_2.p((g1_2) this.b_4);
        Map result = Collections.unmodifiableMap(Collections.unmodifiableMap(entries));
        return result;
    }
}
