// Stand-in for a Moloco SDK internal (an MRAID ad event kind, mraid.u_2): only ClickThrough, which app/popup/LambdaDispatcher (kind 4) reports.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public enum u_2 {
    ClickThrough
}
