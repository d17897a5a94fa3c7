// Stand-in for an InMobi SDK internal (obfuscated) whose static steps the app's merged dispatch classes (app/ads2/DeferredComputation, app/ui/actions/*) run; it does nothing.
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

    public static Object g(km target) {
        return Unit.INSTANCE;
    }

    public static Object k(km target) {
        return Unit.INSTANCE;
    }

    public static Object l(km target) {
        return Unit.INSTANCE;
    }

    public static Object m(km target) {
        return Unit.INSTANCE;
    }
}
