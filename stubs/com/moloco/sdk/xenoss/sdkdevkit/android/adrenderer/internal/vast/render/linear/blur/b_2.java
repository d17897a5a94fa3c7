// Stand-in for a Moloco SDK internal (a blur effect of the VAST video renderer): only the type that
// the app's merged dispatch class GuideActionHandler hands back; with the SDK absent it holds nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur;

public final class b_2 {
}
