// Stand-in for a myTracker SDK internal (com.my.tracker.obfuscated.p0_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.my.tracker.obfuscated;

public class p0_2 {
    public static void b(p0_2 target) {
    }

    /** app.dispatch3.ReferrerRunnable hands it the install referrer's details; no SDK work is done. */
    public static void a(p0_2 target, com.android.installreferrer.api.ReferrerDetails details) {
    }
}
