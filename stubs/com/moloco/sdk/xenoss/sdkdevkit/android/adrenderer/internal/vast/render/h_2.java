// Stand-in for a Moloco SDK internal (a VAST renderer's state value), only as a type that app/dispatch3/RenderStateCallback hands on. It holds nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public class h_2 {
}
