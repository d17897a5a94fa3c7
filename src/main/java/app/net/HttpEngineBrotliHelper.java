/*
 * Static helper that turns Brotli support on or off on an HttpEngine.Builder.
 */
package app.net;

import android.net.http.HttpEngine;

public final class HttpEngineBrotliHelper {
    public static void setEnableBrotli(HttpEngine.Builder builder, boolean enable) {
        builder.setEnableBrotli(enable);
    }
}
