// Stand-in for a Moloco SDK internal (a template renderer error type), only as far as app/dispatch3/MultiSupplier reads it: a() is its key, which the stand-in doesn't have.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public interface g_2 {
    Object a();
}
