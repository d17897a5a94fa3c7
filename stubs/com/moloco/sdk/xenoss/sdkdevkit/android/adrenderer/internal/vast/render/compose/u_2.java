// Stand-in for a Moloco SDK internal (a VAST companion click result), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

public class u_2 {
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2 renderer;

    public u_2(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2 renderer) {
        this.renderer = renderer;
    }
}
