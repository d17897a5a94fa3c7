// Stand-in for an InMobi SDK internal (a native ad's event relay), only the members that the app's
// merged dispatch classes call; with the SDK absent it relays nothing.
package com.inmobi.media;

import com.inmobi.ads.InMobiNative;

public final class Uc_2 {
    public static Object a(Uc_2 relay, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object b(Uc_2 relay, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object f(Uc_2 relay, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object g(Uc_2 relay, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object h(Uc_2 relay, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object d(Uc_2 relay, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(Uc_2 relay, com.inmobi.ads.AdMetaInfo info, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(Uc_2 relay, Fk state, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }

    /** The form app.dispatch3.InstallUrlCallback kind 0 calls (with the request status). */
    public static Object a(Uc_2 relay, com.inmobi.ads.InMobiAdRequestStatus status, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }
}
