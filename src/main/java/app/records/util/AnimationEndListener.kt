/*
 * Adapts a function-type handler into an Animator listener that reacts to the end of an animation
 * and ignores start, cancel and repeat.
 */
package app.records.util

import android.animation.Animator
import app.splash.ui.AnimatorEndHandler

class AnimationEndListener(
    private val callback: AnimatorEndHandler
) : Animator.AnimatorListener {
    /**
     * The animator that finished is passed straight through to the handler.
     */
    override fun onAnimationEnd(animation: Animator) {
        this.callback(animation)
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
