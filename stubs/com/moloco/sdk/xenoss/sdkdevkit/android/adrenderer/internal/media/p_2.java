// Stand-in for a Moloco SDK internal (the media cache service), only as far as app/dispatch3/ObjectSupplier builds it; it does no work.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public final class p_2 {
    public p_2(Object first, k_2 second, g_2 third, l_2 fourth) {
    }
}
