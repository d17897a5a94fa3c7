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
}
