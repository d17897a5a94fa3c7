package com.android.module.framework.view

import app.ads6.NewResultRewardAd
import com.android.biz.ExclusiveAdviceFragment

/** Collects the reward state and updates the animation view/placeholder. */
suspend fun bindingVisibilityCollector(
    fragment: ExclusiveAdviceFragment,
    view: RewardAdFrameView
) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    val emitter = ViewStateEmitter(fragment, view)
    NewResultRewardAd.rewardState.collect(
        collector = emitter
    )
}
