/*
 * Relays animator start and end to the optional callbacks of a LottieViewWrapperView. A null
 * callback is skipped, and the adapter's own handler runs first.
 */
package app.callbacks2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.android.module.framework.view.LottieViewWrapperView

class LottieAnimatorListener(val view: LottieViewWrapperView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.doOnAnimStart?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.doOnAnimEnd?.invoke()
    }
}
