// Stand-in for a myTracker SDK internal (com.my.tracker.obfuscated.p2_2): only its factory e, which app/config/FrameGroupParser supplies; it makes nothing.
package com.my.tracker.obfuscated;

public final class p2_2 {
    public static Object e() {
        return null;
    }
}
