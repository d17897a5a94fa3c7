// Stand-in for an InMobi SDK internal (its shared value of kind D), only as far as the app's merged
// dispatch class app.settings.SwitchSupplier reads it: the SDK is not there, so there is none.
package com.inmobi.media;

public final class F5_2 {
    public static Object D() {
        return null;
    }

    public static Object C() {
        return null;
    }

    /** The SDK's other shared values (app.dispatch3.IndexedSupplier, FactorySupplier2, ModuleFactorySupplier): none. */
    public static Object b() {
        return null;
    }

    public static Object c() {
        return null;
    }

    public static Object d() {
        return null;
    }

    /** Steps that app/dispatch3's F5FRunnable ... F5PRunnable post; no SDK work is done. */
    public static void F() {
    }

    public static void H() {
    }

    public static void J() {
    }

    public static void L() {
    }

    public static void N() {
    }

    public static void P() {
    }
}
