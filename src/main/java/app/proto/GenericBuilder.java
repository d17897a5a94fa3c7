/*
 * An xs0 subclass whose no-argument constructor passes g70.O() to the superclass.
 */
package app.proto;

import ads_mobile_sdk.g70;
import ads_mobile_sdk.xs0;

public final class GenericBuilder extends xs0 {
    public GenericBuilder() {
        super(g70.O());
    }
}
