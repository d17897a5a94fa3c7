// Stand-in for a Moloco SDK internal (an ad renderer) that app/dispatch3/ViewUpdateTask (kind 6)
// destroys; with the SDK absent there is nothing to release.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class p_2 {
    public void destroy() {
    }
}
