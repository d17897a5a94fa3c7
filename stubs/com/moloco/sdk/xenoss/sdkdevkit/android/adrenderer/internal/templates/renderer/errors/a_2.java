// Stand-in for Moloco SDK internals (template renderer error types a_2.*), only as far as app/dispatch3/MultiSupplier lists them; they carry no key.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class a_2 {
    public static final class a_3 implements com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2 {
        public static final a_3 e = new a_3();

        @Override
        public Object a() {
            return null;
        }
    }
}
