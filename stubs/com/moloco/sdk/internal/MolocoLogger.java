// Stand-in for the Moloco ads SDK's logger: writes to android.util.Log.
package com.moloco.sdk.internal;

import android.util.Log;

public final class MolocoLogger {
    private MolocoLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
