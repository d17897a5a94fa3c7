// Stand-in for a myTracker SDK internal (com.my.tracker.obfuscated.n0_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.my.tracker.obfuscated;

import java.util.List;

public class n0_2 {
    public static void b(n0_2 tracker, List<?> items) {
    }

    /** app.dispatch3.PurchaseRunnable (kind 2) hands it a package name and a URL; no SDK work is done. */
    public static void a(n0_2 tracker, String packageName, String url) {
    }
}
