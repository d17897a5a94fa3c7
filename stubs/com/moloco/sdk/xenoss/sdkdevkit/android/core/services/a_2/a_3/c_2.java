// Stand-in for a Moloco SDK internal (a VAST player button and the type it is replaced by), only as
// far as the app's merged dispatch class app.ui.actions.DispatchFunction2 hands it on.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3;

public final class c_2 {
    public static final class a_4 {
    }
}
