package Pg

import android.content.Context

object DelayProvider {

    /** [value] density-independent pixels in pixels. */
    @JvmStatic
    fun dp(context: Context, value: Float): Float = value * context.resources.displayMetrics.density
}
