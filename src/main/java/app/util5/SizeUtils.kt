/*
 * Scales numbers by dimension resources read through the application context, so results follow
 * those resource values.
 */
package app.util5

import app.events.ContextHolder
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

object SizeUtils {
    fun toScaledPixels(dp: Float): Int {
        // Multiplies by the pixel size of dots_size_half. If that resolves to 4 px, 2.5 becomes
        // 10, truncated toward zero.
        val scale = ContextHolder.getAppContext().resources.getDimension(R.dimen.dots_size_half)
        return (dp * scale).toInt()
    }
    fun scaleDimension(value: Number): Float {
        val metrics = ContextHolder.getAppContext().resources

        val dimension =
            metrics.getDimension(R.dimen.spacing_xs_1_3_dp)
        // Each unit is one tenth of the resource's pixel size, so a 30 px resource scales 4 to
        // 12f.
        val correction = dimension / 10



        return value.toFloat() * correction
    }
}
