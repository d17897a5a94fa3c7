/*
 * A ValueProvider that returns the static qf3.a value on every call.
 */
package app.proto;

import ads_mobile_sdk.qf3;

public final class NullProvider implements ValueProvider {
    @Override
    public final Object get() {
        return qf3.a;
    }
}
