// Stand-in for an internal component of the InMobi SDK (com.inmobi.media.xi), only as far as the app's merged
// dispatch classes call it: f() gives the component's one instance. No SDK work is done.
package com.inmobi.media;

public final class xi {
    private static final xi INSTANCE = new xi();

    private xi() {
    }

    public static xi f() {
        return INSTANCE;
    }

    /** The same one instance, under the name LazyTupleSupplier (kind 1) calls. */
    public static xi y() {
        return INSTANCE;
    }

    /** Calls of app.dispatch3.ImageTransformFunction, JsonFunction and ActionInvoker; no SDK work is done. */
    public static Object c(Fi item) {
        return null;
    }

    public static Object a(org.json.JSONObject json) {
        return null;
    }

    public static Object m(String value) {
        return kotlin.Unit.INSTANCE;
    }

    /** app.dispatch3.ReferrerRunnable (kind 0) hands it a referrer URL; no SDK work is done. */
    public static void d(xi component, String referrerUrl) {
    }
}
