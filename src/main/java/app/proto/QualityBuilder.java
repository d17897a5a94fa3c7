/*
 * An xs0 subclass whose no-argument constructor passes q40.O() to the superclass.
 */
package app.proto;

import ads_mobile_sdk.q40;
import ads_mobile_sdk.xs0;

public final class QualityBuilder extends xs0 {
    public QualityBuilder() {
        super(q40.O());
    }
}
