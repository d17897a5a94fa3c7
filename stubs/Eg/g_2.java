// Stand-in for an SDK internal logger (obfuscated), only as far as app/dispatch3/NativeAdClickRunnable calls it: writes to android.util.Log.
package Eg;

import android.util.Log;

public final class g_2 {
    public static void e(Object tag, String message) {
        Log.d(String.valueOf(tag), message);
    }
}
