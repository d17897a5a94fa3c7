// Stand-in for an InMobi SDK internal (com.inmobi.media.Ve_2), only as far as the app's merged dispatch classes
// call it: g() and h() give the component's one instance, a(), d() and e() answer nothing. No SDK work is done.
package com.inmobi.media;

public final class Ve_2 {
    private static final Ve_2 INSTANCE = new Ve_2();

    private Ve_2() {
    }

    public static Ve_2 g() {
        return INSTANCE;
    }

    public static Ve_2 h() {
        return INSTANCE;
    }

    public static Object e() {
        return null;
    }

    public static Object a() {
        return null;
    }

    /** The value app.dispatch3.IndexedSupplier kind 1 reads: none. */
    public static Object d() {
        return null;
    }
}
