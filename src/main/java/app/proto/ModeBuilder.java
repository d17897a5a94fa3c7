/*
 * An xs0 subclass whose no-argument constructor passes ni.O() to the superclass.
 */
package app.proto;

import ads_mobile_sdk.ni;
import ads_mobile_sdk.xs0;

public final class ModeBuilder extends xs0 {
    public ModeBuilder() {
        super(ni.O());
    }
}
