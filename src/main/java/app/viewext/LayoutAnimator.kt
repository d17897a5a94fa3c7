package app.viewext

import android.view.View

/** Slides a panel into view from below ([reverse]: out of view, downwards). */
object LayoutAnimator {
    @JvmStatic
    fun animate(view: View, reverse: Boolean) {
        view.post {
            val distance = view.height.toFloat()
            if (reverse) {
                view.animate().translationY(distance).setDuration(300L).start()
            } else {
                view.translationY = distance
                view.animate().translationY(0f).setDuration(300L).start()
            }
        }
    }
}
