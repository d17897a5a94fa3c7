// Stand-in for a Moloco SDK internal (the outcome of its in-app store sheet, obfuscated): only the three outcomes the app's merged dispatch classes compare.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

public abstract class h_2 {
    public static final class a_2 extends h_2 {
        public static final a_2 a = new a_2();
    }

    public static final class b_2 extends h_2 {
        public static final b_2 a = new b_2();
    }

    public static final class c_2 extends h_2 {
        public static final c_2 a = new c_2();
    }
}
