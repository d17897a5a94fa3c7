// Stand-in for a Moloco ads SDK internal (inline install listener), only a(url) that app.dispatch3.InstallUrlCallback calls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

public interface i_2 {
    void a(String url);
}
