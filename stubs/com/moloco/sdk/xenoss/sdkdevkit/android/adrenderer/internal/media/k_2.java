// Stand-in for a Moloco SDK internal (a media component), only as far as app/dispatch3/ObjectSupplier builds it; it does no work.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public final class k_2 {
    public k_2(Object first, Object second, Object third) {
    }
}
