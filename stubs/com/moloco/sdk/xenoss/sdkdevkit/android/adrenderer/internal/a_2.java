// Stand-in for a Moloco SDK internal (adrenderer.internal.a_2): only the MRAID renderer e that app/popup/LambdaDispatcher (kind 4) reads.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class a_2 {
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.t_2 e =
            new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.t_2();
}
