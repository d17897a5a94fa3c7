// Stand-in for a Moloco SDK internal (its in-app store sheet launcher, obfuscated): only the metrics reporter field the app's merged dispatch classes read; it has none.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

import com.moloco.sdk.acm.d_2;

public class g_2 {
    public Reporter f;

    public interface Reporter {
        void a(d_2 event);
    }
}
