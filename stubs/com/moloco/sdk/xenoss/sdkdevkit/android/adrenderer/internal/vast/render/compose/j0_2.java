// Stand-in for a Moloco SDK internal (a VAST renderer's compose state holding its linear player in
// field a, and whether it plays in h), only as far as app.ui.actions' merged dispatchers read it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

public final class j0_2 {
    public Object a;
    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> h = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);
    // Also: the play state j, the player d and the blur layer m that app/popup/LambdaDispatcher (other kinds) updates.
    public final State j = new State();
    public final Player d = new Player();
    public Blur m;

    public static class State {
        public void updateState(Object reason, boolean isPlay) {
        }
    }

    public static class Player {
        public void setPlay(boolean isPlay) {
        }
    }

    public static class Blur {
        public boolean n;

        public void a() {
        }
    }
}
