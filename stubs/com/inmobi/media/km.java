// Stand-in for an InMobi SDK internal (obfuscated) whose static step app/ads2/DeferredComputation (kind 2) runs; it does nothing.
package com.inmobi.media;

import kotlin.Unit;

public final class km {
    public static Object h(km target) {
        return Unit.INSTANCE;
    }

    public static Object a(km target) {
        return Unit.INSTANCE;
    }

    public static Object f(km target) {
        return Unit.INSTANCE;
    }

    public static Object i(km target) {
        return Unit.INSTANCE;
    }

    public static Object d(km target) {
        return Unit.INSTANCE;
    }
}
