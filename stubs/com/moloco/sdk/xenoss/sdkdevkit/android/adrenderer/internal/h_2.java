// Stand-in for a Moloco ads SDK internal (adrenderer.internal.h_2), as far as app.dispatch3.CacheDirProvider kind 3 calls it; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class h_2 {
    public static Object h(h_2 item) {
        return null;
    }
}
