// Stand-in for an InMobi SDK internal (com.inmobi.media.dp), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import events.EventSink;

public final class dp {
    public static void a(EventSink owner, int visibility) {
    }

    public static Object a() {
        return null;
    }
}
