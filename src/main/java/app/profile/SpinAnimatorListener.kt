package app.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

/** Puts the settings row's sync icon upright again when its spinning stops. */
class SpinAnimatorListener(private val imageView: ImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        imageView.rotation = 0f
    }

    override fun onAnimationCancel(animation: Animator) {
        imageView.rotation = 0f
    }
}
