// Stand-in for an ads SDK's helpers (renamed package util) that ads/nativead/view/PlaybackTrackerTask calls:
// a float compare, an error log line, and a throwable's stack trace as text.
package util;

import android.util.Log;

public final class SdkUtils {
    private SdkUtils() {
    }

    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static String stackTraceOf(Throwable th) {
        return Log.getStackTraceString(th);
    }
}
