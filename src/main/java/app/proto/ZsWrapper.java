/*
 * An xs0 subclass built around a caller-supplied zs0 that is passed straight to the superclass.
 */
package app.proto;

import ads_mobile_sdk.xs0;
import ads_mobile_sdk.zs0;

public final class ZsWrapper extends xs0 {
    public ZsWrapper(zs0 builder) {
        super(builder);
    }
}
