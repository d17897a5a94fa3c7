// Stand-in for a Moloco SDK internal (a web view renderer's constant), only as far as app/dispatch3/ParserOrGateAction reads it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

public final class s_2 {
    public static float a;
}
