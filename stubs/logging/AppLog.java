// Stand-in for an ads SDK's internal logger (under a renamed package), only as far as app/dispatch3/VideoLoadRunnable calls it: writes to android.util.Log.
package logging;

import android.util.Log;

public final class AppLog {
    public static void debug(Object tag, String message) {
        Log.d(tag == null ? "AppLog" : String.valueOf(tag), message);
    }

    public static void warn(String message) {
        Log.w("AppLog", message);
    }
}
