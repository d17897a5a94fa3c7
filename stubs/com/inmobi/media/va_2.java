// Stand-in for an InMobi SDK internal (com.inmobi.media.va_2), only as far as the app's merged dispatch classes
// call it; with the SDK absent it does nothing.
package com.inmobi.media;

public class va_2 {
    public static Object d(va_2 target) {
        return kotlin.Unit.INSTANCE;
    }

    public static void e(va_2 target) {
    }

    /** app.dispatch3.MultiTaskRunnable (kind 0) and SafeRunnable (kind 1); no SDK work is done. */
    public static void b(va_2 target) {
    }

    public static void c(va_2 target) {
    }
}
