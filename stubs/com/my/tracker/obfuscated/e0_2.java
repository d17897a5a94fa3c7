// Stand-in for a myTracker SDK internal (com.my.tracker.obfuscated.e0_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.my.tracker.obfuscated;

import java.util.List;

public class e0_2 {
    public static void H(e0_2 tracker, a_2 task) {
    }

    public static void i(e0_2 tracker, c_2 task, List<Object> operations) {
    }

    public static void K(e0_2 tracker, Boolean value) {
    }

    public static class a_2 {
    }

    public static class c_2 {
    }

    /** app.dispatch3.DualArgRunnable (kind 2); no SDK work is done. */
    public static void v(e0_2 tracker, List<?> items) {
    }
}
