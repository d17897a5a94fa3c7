// Stand-in for an ads SDK's internal error log (under a renamed package), only as far as app/dispatch3/VideoLoadRunnable calls it: appends the message and writes it to android.util.Log.
package diagnostics;

import android.util.Log;

public final class ErrorLog {
    public static void appendAndLog(StringBuilder prefix, String message, Object extra) {
        Log.e("ErrorLog", prefix.append(message).toString());
    }
}
