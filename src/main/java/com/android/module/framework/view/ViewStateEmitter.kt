/*
 * Switches the frame between animation and placeholder on each Boolean it collects: true shows and
 * plays the animation, false shows the placeholder and pauses it. Emissions are dropped while
 * fragment.isViewAlive() is false.
 */
package com.android.module.framework.view

import android.view.View
import com.android.biz.ExclusiveAdviceFragment
import com.android.module.framework.R
import kotlinx.coroutines.flow.FlowCollector
import app.util5.TextUtils2

class ViewStateEmitter(
    private val fragment: ExclusiveAdviceFragment,
    private val view: RewardAdFrameView
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!fragment.isViewAlive()) return
        with(view) {
            if (value) {
                binding.animationView.visibility = View.VISIBLE
                binding.placeholderView.visibility = View.GONE
                binding.animationView.playAnimation()
            } else {
                binding.animationView.visibility = View.GONE
                binding.placeholderView.visibility = View.VISIBLE
                binding.animationView.pauseAnimation()
            }
            binding.messageView.text = TextUtils2.capitalizeWords(
                context.getString(if (value) R.string.i9 else R.string.pd)
            )
            // Reached for both true and false, so the listener hears onAdShow on every emission
            // that gets past the liveness check.
            adFrameListener?.onAdShow()
        }
    }
}
