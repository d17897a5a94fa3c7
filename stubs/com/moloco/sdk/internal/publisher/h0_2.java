// Stand-in for an internal ad-display listener of the Moloco SDK (h0_2): told of a render error,
// it does nothing; nor does b() (called by the merged DialogOrAdAction).
package com.moloco.sdk.internal.publisher;

public class h0_2 {
    public void a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2 error) {
    }

    public void b() {
    }
}
