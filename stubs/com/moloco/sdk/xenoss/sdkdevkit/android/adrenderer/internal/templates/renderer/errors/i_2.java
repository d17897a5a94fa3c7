// Stand-in for Moloco SDK internals (template renderer error types i_2.*), only as far as app/dispatch3/MultiSupplier lists them; they carry no key.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class i_2 {
    public static final class a_2 implements com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2 {
        public static final a_2 e = new a_2();

        @Override
        public Object a() {
            return null;
        }
    }
}
