// Stand-in for a Moloco SDK internal (a VAST renderer callback taking a flag) that the merged
// dispatch class app/guide/GuideHandler invokes; with the SDK absent it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public class s_2 {
    public Object invoke(boolean value) {
        return kotlin.Unit.INSTANCE;
    }
}
