/*
 * An xs0 subclass whose no-argument constructor passes wr.O() to the superclass.
 */
package app.proto;

import ads_mobile_sdk.wr;
import ads_mobile_sdk.xs0;

public final class TypeBuilder extends xs0 {
    public TypeBuilder() {
        super(wr.O());
    }
}
