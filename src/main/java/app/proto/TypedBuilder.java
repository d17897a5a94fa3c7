/*
 * An xs0 builder seeded with qd_2.O() when input is 1, and with e40.O() otherwise.
 */
package app.proto;

import ads_mobile_sdk.e40;
import ads_mobile_sdk.qd_2;
import ads_mobile_sdk.xs0;

public final class TypedBuilder extends xs0 {
    public TypedBuilder(int input) {
        super(input == 1 ? qd_2.O() : e40.O());
    }
}
