// Stand-in for Moloco SDK internals (template renderer error types c_2.*), only as far as app/dispatch3/MultiSupplier lists them; they carry no key.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class c_2 {
    public static final class c_3 implements com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2 {
        public static final c_3 f = new c_3();

        @Override
        public Object a() {
            return null;
        }
    }

    public static final class b_2 implements com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2 {
        public static final b_2 f = new b_2();

        @Override
        public Object a() {
            return null;
        }
    }

    public static final class a_2 implements com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2 {
        public static final a_2 f = new a_2();

        @Override
        public Object a() {
            return null;
        }
    }
}
