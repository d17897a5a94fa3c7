// Stand-in for an InMobi SDK internal (a lazily made value), only as far as the app's merged
// dispatch class app.settings.SwitchSupplier reads it: the SDK is not there, so there is none.
package com.inmobi.media;

public final class v6 {
    public static Object a() {
        return null;
    }
}
