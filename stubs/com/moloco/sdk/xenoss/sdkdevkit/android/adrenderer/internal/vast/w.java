// Stand-in for a Moloco ads SDK internal (vast.w), only a(context) that app.dispatch3.LazyProvider kind 2 calls; with the SDK absent it makes nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import android.content.Context;

public final class w {
    public static Object a(Context context) {
        return null;
    }
}
