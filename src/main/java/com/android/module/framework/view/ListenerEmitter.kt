/*
 * Forwards every Boolean collected into it to the frame listener's onVisibilityChanged, dropping
 * it when fragment.isViewAlive() is false or no listener is set.
 */
package com.android.module.framework.view

import com.android.biz.ExclusiveAdviceFragment
import kotlinx.coroutines.flow.FlowCollector

class ListenerEmitter(
    private val fragment: ExclusiveAdviceFragment,
    private val view: RewardAdFrameView
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!fragment.isViewAlive()) return
        view.adFrameListener?.onVisibilityChanged(value)
    }
}
