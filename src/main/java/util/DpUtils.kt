package util

import android.content.Context

/** dp to pixel conversion for the context's display. */
object DpUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
