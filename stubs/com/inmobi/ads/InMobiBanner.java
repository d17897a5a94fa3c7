// Stand-in for the InMobi SDK's banner view (com.inmobi.ads.InMobiBanner), only as far as the app's
// merged dispatch class ContextOrBytesCallback calls it: a() hands a banner its ad response bytes.
// No InMobi ad is ever loaded; the banner keeps the last response it was given.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.Unit;

public class InMobiBanner extends FrameLayout {
    private byte[] response;

    public InMobiBanner(Context context) {
        super(context);
    }

    public static Object a(InMobiBanner banner, byte[] response) {
        banner.response = response;
        return Unit.INSTANCE;
    }
}
