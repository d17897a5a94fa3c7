package app.math

import kotlin.math.roundToInt

object MathUtils {

    /** Rounds half up to the nearest whole number. */
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
}
