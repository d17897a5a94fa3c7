/*
 * Static helpers. One creates an HttpEngine.Builder for a Context. The other attaches an
 * UploadDataProviderAdapter, with the executor that runs it, to a UrlRequest.Builder.
 */
package app.net;

import android.content.Context;
import android.net.http.HttpEngine;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public final class HttpEngineBuilderHelper {
    public static HttpEngine.Builder createBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }

    public static void setUploadDataProvider(UrlRequest.Builder builder, UploadDataProviderAdapter provider, Executor executor) {
        builder.setUploadDataProvider(provider, executor);
    }
}
