/*
 * An xs0 subclass whose no-argument constructor passes zp.O() to the superclass.
 */
package app.proto;

import ads_mobile_sdk.xs0;
import ads_mobile_sdk.zp;

public final class ZoneBuilder extends xs0 {
    public ZoneBuilder() {
        super(zp.O());
    }
}
