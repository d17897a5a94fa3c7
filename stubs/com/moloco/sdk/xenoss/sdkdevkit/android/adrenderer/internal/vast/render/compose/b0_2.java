// Stand-in for a Moloco SDK internal (a VAST compose renderer's callback), only as far as the app's merged dispatch classes run it: it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class b0_2 implements Function0<Unit> {
    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
