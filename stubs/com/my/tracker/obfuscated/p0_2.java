// Stand-in for a myTracker SDK internal (com.my.tracker.obfuscated.p0_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.my.tracker.obfuscated;

public class p0_2 {
    public static void b(p0_2 target) {
    }
}
