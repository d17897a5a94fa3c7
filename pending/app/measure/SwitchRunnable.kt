/*
 * One Runnable type where kind picks among three unrelated actions. The receiver must match the
 * kind's cast, or run throws ClassCastException. Kind 0 depends on the progress view's measured
 * height and screen position, so it is useful only after layout.
 */
package app.measure

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.webkit.WebViewCompat

/**
 * Shared Runnable: [kind] selects the action run on [receiver].
 */
class SwitchRunnable(
    private val receiver: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Size the background to 1.5x the progress view plus twice its top offset
                val location = IntArray(2)
                val activity = receiver as MeasureActivity
                activity.binding.progressView.getLocationOnScreen(location)
                val params = activity.binding.progressBg.layoutParams as ConstraintLayout.LayoutParams
                val offset = activity.binding.progressView.height / 4
                val doubledTop = location[1] * 2
                // For example, a height of 400 at screen y 300 gives size 600 + 600 = 1200,
                // square.
                val size = activity.binding.progressView.height * 3 / 2 + doubledTop
                // The negative top margin raises the background by a quarter of the progress
                // view's height (100 in the example).
                params.setMargins(0, -offset, 0, 0)
                params.height = size
                params.width = size
                activity.binding.progressBg.layoutParams = params
            }
            1 -> {
                e.i_2.p(receiver as e.i_2)
            }
            else -> {
                (receiver as WebViewCompat.WebViewStartUpCallback).onSuccess(WebViewCompat.b_2())
            }
        }
    }
}
