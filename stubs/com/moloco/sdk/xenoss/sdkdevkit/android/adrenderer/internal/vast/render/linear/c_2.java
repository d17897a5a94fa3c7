// Stand-in for a Moloco SDK internal (the VAST linear renderer's interface), only as a type that app/dispatch3/RenderStateCallback casts to.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

public interface c_2 {
}
