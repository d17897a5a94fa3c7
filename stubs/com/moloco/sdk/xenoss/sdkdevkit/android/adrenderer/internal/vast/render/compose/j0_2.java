// Stand-in for a Moloco SDK internal (a VAST renderer's compose state holding its linear player in
// field a), only as far as app.ui.actions.DispatchFunction2 reads it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

public final class j0_2 {
    public Object a;
}
