/*
 * An xs0 builder whose starting value depends on input: 1 uses qt.O(), 2 uses vs.O(), and any
 * other value uses f62.O().
 */
package app.proto;

import ads_mobile_sdk.f62;
import ads_mobile_sdk.qt;
import ads_mobile_sdk.vs;
import ads_mobile_sdk.xs0;

public final class SelectableBuilder extends xs0 {
    public SelectableBuilder(int input) {
        super(input == 1 ? qt.O() : (input == 2 ? vs.O() : f62.O()));
    }
}
