// Stand-in for a Moloco SDK internal (a renderer's link opener), only as far as app.ui.actions.LanguageSetHandler
// calls it: it keeps the last address it was asked to open and opens nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class k0_2 {
    public String lastUrl;

    public void a(String url) {
        lastUrl = url;
    }
}
