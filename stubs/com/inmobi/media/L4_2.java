// Stand-in for an InMobi SDK internal (obfuscated) whose static step app/imageloader/FeedbackRunnable (kind 1) runs; it does nothing.
package com.inmobi.media;

public final class L4_2 {
    public static void a(L4_2 target) {
    }
}
