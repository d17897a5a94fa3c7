// Stand-in for a Moloco SDK internal (mraid.r_2: the block that reports an MRAID event on the renderer's scope),
// as app/popup/LambdaDispatcher (kind 4) creates it; with the SDK absent it reports nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class r_2 {
    public r_2(t_2 renderer, u_2 event, kotlin.coroutines.Continuation<?> continuation) {
    }
}
