/*
 * An ib.e_2 function that casts its input to Throwable and returns sh3.a applied to it.
 */
package app.proto;

import ads_mobile_sdk.sh3;

public final class ThrowableMapper implements ib.e_2 {

    @Override public final Object apply(final Object p0) {
        final Throwable e;
        e = (Throwable) p0;
        return sh3.a(e);
    }
}
