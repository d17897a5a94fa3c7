/*
 * A ValueProvider that returns a newly constructed al3 on each get call.
 */
package app.proto;

import ads_mobile_sdk.al3;

public final class ModelProvider implements ValueProvider {
    @Override public final Object get() {
        return new al3();
    }
}
