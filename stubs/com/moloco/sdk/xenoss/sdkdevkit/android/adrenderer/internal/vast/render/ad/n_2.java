// Stand-in for a Moloco ads SDK VAST ad internal (obfuscated n_2) that an ad view factory is handed.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class n_2 {
}
