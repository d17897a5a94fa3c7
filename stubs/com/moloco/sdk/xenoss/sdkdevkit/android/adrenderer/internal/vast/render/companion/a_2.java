// Stand-in for a Moloco SDK internal (a VAST companion renderer), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public class a_2 {
}
