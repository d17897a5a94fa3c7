// Stand-in for a Moloco ads SDK internal (an ad renderer), only its show listener that app.dispatch3.LazyProvider kind 3 calls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class v0_2 {
    public ShowListener adShowListener;

    public interface ShowListener {
        void b();
    }
}
