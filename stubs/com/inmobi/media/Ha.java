// Stand-in for an InMobi SDK internal (Ha), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.inmobi.media;

public class Ha {
    public static Object a(Ha component, bf_2 layout) {
        return kotlin.Unit.INSTANCE;
    }

    public static void a(Ha component, String url, String uid) {
    }

    public static void c(Ha component) {
    }

    /** Further steps that app/dispatch3's ActionRunnable, DualArgRunnable, PurchaseRunnable, QueueRunnable and TrackerRunnable call; no SDK work is done. */
    public static void a(Ha component, boolean enabled, String message) {
    }

    public static void a(Ha component, String value) {
    }

    public static void b(Ha component, String value) {
    }

    public static void a(xi source, Ha component, String packageName) {
    }

    public static void f(Ha component, String text, String value) {
    }
}
