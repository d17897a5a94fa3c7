// Stand-in for a Moloco SDK internal (a VAST player's playing state), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public class q_2 {
    public final boolean playing;

    public q_2(boolean playing) {
        this.playing = playing;
    }
}
