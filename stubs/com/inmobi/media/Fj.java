// Stand-in for an InMobi SDK internal (com.inmobi.media.Fj), only as far as the app's merged dispatch classes
// call it; with the SDK absent it does nothing.
package com.inmobi.media;

public class Fj {
    public static Object a(Fj component) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object c(Fj component) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object p(Fj component) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object b(Fj component) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object m(Fj component) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object n(Fj component) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object r(Fj component) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object o(Fj component) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object h(Fj component) {
        return kotlin.Unit.INSTANCE;
    }

    /** The value app.dispatch3.CacheDirProvider kind 0 reads: none. */
    public static Object d(Fj component) {
        return null;
    }
}
