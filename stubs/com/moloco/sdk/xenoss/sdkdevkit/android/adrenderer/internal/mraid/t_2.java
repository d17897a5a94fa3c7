// Stand-in for a Moloco SDK internal (an MRAID renderer, mraid.t_2): its coroutine scope b and the inline
// installer d that app/popup/LambdaDispatcher (kind 4) hands a click-through URL to (none here).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class t_2 {
    public kotlinx.coroutines.CoroutineScope b = kotlinx.coroutines.GlobalScope.INSTANCE;
    public Installer d;

    public interface Installer {
        void a(String url);
    }
}
