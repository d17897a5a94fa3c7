// Stand-in for a Moloco ad renderer internal (obfuscated ui.m_2): only its URL opener a that app/dispatch3/ClickHandler (kind 1) hands the privacy page to; with the SDK absent nothing is opened.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

public class m_2 {
    public final UrlOpener a = new UrlOpener();

    public static class UrlOpener {
        public void a(String url) {
        }
    }
}
