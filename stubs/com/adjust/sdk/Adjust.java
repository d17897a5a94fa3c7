// Stand-in for the Adjust attribution SDK (com.adjust.sdk): nothing is sent to a server.
// Adjust is the SDK's entry point. initSdk makes the one ActivityHandler; the attribution is the one
// a test's own call gives (an empty one until then) and reaches the config's listener; the adid is a
// random id made once per process.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class Adjust {
    private static volatile ActivityHandler handler;
    private static volatile AdjustAttribution attribution = new AdjustAttribution();
    private static final String adid = UUID.randomUUID().toString().replace("-", "");

    private Adjust() {
    }

    public static ActivityHandler getDefaultInstance() {
        return handler;
    }

    public static void initSdk(AdjustConfig config) {
        if (config == null || handler != null) return;
        handler = new ActivityHandler(config);
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void getAdid(OnAdidReadListener listener) {
        post(() -> listener.onAdidRead(handler == null ? null : adid));
    }

    public static void getAttribution(OnAttributionReadListener listener) {
        post(() -> listener.onAttributionRead(handler == null ? null : attribution));
    }

    /** Gives the stand-in a new attribution, as the server would, and tells the config's listener. */
    public static void setStandInAttribution(AdjustAttribution value) {
        attribution = value;
        ActivityHandler h = handler;
        if (h != null && h.config.onAttributionChangedListener != null) {
            post(() -> h.config.onAttributionChangedListener.onAttributionChanged(value));
        }
    }

    public static void trackEvent(AdjustEvent event) {
        if (handler != null) ActivityHandler.v(handler, event);
    }

    public static void trackAdRevenue(AdjustAdRevenue revenue) {
        if (handler != null) ActivityHandler.q(handler, revenue);
    }

    public static void isEnabled(android.content.Context context, OnIsEnabledListener listener) {
        ActivityHandler.f(handler, listener);
    }
}
