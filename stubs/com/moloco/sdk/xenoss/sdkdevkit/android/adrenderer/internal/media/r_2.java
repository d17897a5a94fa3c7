// Stand-in for the Moloco ads SDK's default media cache config (obfuscated r_2.a).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public final class r_2 {
    public static final q_2 a = new q_2();

    private r_2() {
    }
}
