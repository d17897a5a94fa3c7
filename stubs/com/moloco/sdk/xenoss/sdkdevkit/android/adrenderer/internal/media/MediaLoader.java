// Stand-in for the Moloco SDK's media loader; only the type is used.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public interface MediaLoader {
}
