/*
 * An xs0 subclass whose no-argument constructor passes aq.O() to the superclass.
 */
package app.proto;

import ads_mobile_sdk.aq;
import ads_mobile_sdk.xs0;

public final class ConfigBuilder extends xs0 {
    public ConfigBuilder() {
        super(aq.O());
    }
}
