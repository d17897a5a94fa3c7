// Stand-in for a Moloco SDK internal (a media stream's events), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public class d_2 {
    public static class a_2 {
    }
}
