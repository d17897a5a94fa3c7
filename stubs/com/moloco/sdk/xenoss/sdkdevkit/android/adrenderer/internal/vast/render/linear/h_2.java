// Stand-in for a Moloco SDK internal (a VAST linear player that records the last button pressed and
// its replacement type, and whether it plays), only as far as app.ui.actions' merged dispatchers call it. k keeps the last state handed to it (RenderStateCallback).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2;

public final class h_2 implements com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.c_2 {
    public c_2 lastButton;
    public c_2.a_4 lastReplacedType;

    public void f(c_2 button) {
        lastButton = button;
    }

    public void e(c_2.a_4 replacedType) {
        lastReplacedType = replacedType;
    }

    public boolean playing;
    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> A = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);

    public void h() {
        playing = true;
    }

    public void j() {
        playing = false;
    }

    public Object lastState;

    public void k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.h_2 state) {
        lastState = state;
    }
}
