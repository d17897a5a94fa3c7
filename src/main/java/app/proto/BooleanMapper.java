/*
 * An ib.e_2 function that casts its input to Boolean and returns i03.b of it.
 */
package app.proto;

import ads_mobile_sdk.i03;

public final class BooleanMapper implements ib.e_2 {
    @Override public final Object apply(final Object p0) {
        Boolean it;
        it = (Boolean) p0;
        return i03.b(it);
    }
}
