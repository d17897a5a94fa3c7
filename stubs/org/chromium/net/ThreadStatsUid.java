// Stand-in for Cronet's ThreadStatsUid (tags a thread's traffic with a uid); it does nothing.
package org.chromium.net;

public final class ThreadStatsUid {
    public static void set(int uid) {
    }

    public static void clear() {
    }
}
