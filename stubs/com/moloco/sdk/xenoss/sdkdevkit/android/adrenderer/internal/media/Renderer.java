// Stand-in for the Moloco SDK's ad renderer; only the type is used.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public interface Renderer {
}
