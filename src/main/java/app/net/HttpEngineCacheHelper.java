/*
 * Static helper that passes the HTTP cache mode and maximum size to an HttpEngine.Builder.
 */
package app.net;

import android.net.http.HttpEngine;

public final class HttpEngineCacheHelper {
    public static void setEnableHttpCache(HttpEngine.Builder builder, int cacheMode, long maxSize) {
        builder.setEnableHttpCache(cacheMode, maxSize);
    }
}
