// Stand-in for Moloco SDK internals (template renderer error types b_2.*), only as far as app/dispatch3/MultiSupplier lists them; they carry no key.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

/**
 * Five nested final classes, each implementing g_2 and holding a shared instance in static field
 * f; any caller reading a() from these gets null.
 */
public final class b_2 {
    public static final class a_2 implements com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2 {
        public static final a_2 f = new a_2();

        @Override
        public Object a() {
            return null;
        }
    }

    public static final class c_2 implements com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2 {
        public static final c_2 f = new c_2();

        @Override
        public Object a() {
            return null;
        }
    }

    public static final class d_2 implements com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2 {
        public static final d_2 f = new d_2();

        @Override
        public Object a() {
            return null;
        }
    }

    public static final class b_3 implements com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2 {
        public static final b_3 f = new b_3();

        @Override
        public Object a() {
            return null;
        }
    }

    public static final class e_2 implements com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2 {
        public static final e_2 f = new e_2();

        @Override
        public Object a() {
            return null;
        }
    }
}
