// Stand-in for an ads SDK's internal logger (under a renamed package), only as far as app/dispatch3/VideoLoadRunnable, ClipboardRunnable, ExceptionSafeRunnable and ads/nativead/view/UrlUtils call it: writes to android.util.Log.
package logging;

import android.util.Log;

public final class AppLog {
    private AppLog() {
    }

    public static void debug(Object tag, String message) {
        Log.d(tag == null ? "AppLog" : String.valueOf(tag), message);
    }

    public static void warn(String message) {
        Log.w("AppLog", message);
    }

    /** The call of ads/nativead/view/UrlUtils. */
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** ExceptionSafeRunnable's report of a swallowed throwable. */
    public static void error(Object tag, String message) {
        Log.e(tag == null ? "AppLog" : String.valueOf(tag), message);
    }

    public static String stackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
