/*
 * An xs0 subclass whose no-argument constructor passes ap0.O() to the superclass.
 */
package app.proto;

import ads_mobile_sdk.ap0;
import ads_mobile_sdk.xs0;

public final class ApBuilder extends xs0 {
    public ApBuilder() {
        super(ap0.O());
    }
}
