// Stand-in for the Moloco ads SDK's static ad activity, only its static hook f_4 that app.dispatch3.ModuleFactorySupplier runs; with the SDK absent nothing sets it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer;

import kotlin.jvm.functions.Function0;

public final class StaticAdActivity {
    public static Function0<?> f_4;

    private StaticAdActivity() {
    }
}
