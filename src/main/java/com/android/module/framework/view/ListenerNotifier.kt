package com.android.module.framework.view

import app.ads6.NewResultRewardAd
import com.android.biz.ExclusiveAdviceFragment

/** Forwards lock-state changes of the ad flow to the frame's listener. */
suspend fun listenerNotifier(fragment: ExclusiveAdviceFragment, view: RewardAdFrameView) {
    val emitter = ListenerEmitter(fragment, view)
    // Suspends until the flow completes or the calling coroutine is cancelled.
    NewResultRewardAd.adLockState.collect(
        collector = emitter
    )
}
