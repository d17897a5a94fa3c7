/*
 * Static helper that sets the storage path on an HttpEngine.Builder.
 */
package app.net;

import android.net.http.HttpEngine;

public final class HttpEngineStorageHelper {
    public static void setStoragePath(HttpEngine.Builder builder, String path) {
        builder.setStoragePath(path);
    }
}
