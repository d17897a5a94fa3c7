/*
 * Returns a theme value and a color for index 0, 1 or 2, reading the colors from app resources and
 * falling back to fixed ARGB values if that throws.
 */
package app.scoring

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.graphics.Color
import app.events.ContextHolder

/** Returns color resources for a given score level */
internal object ThemeColors {
    fun getThemeColors(index: Int): IntArray {
        val themes = intArrayOf(2131887060, 2131886523, 2131886520)
        val colors = try {
            intArrayOf(
                ContextHolder.getAppContext().getColor(R.color.hr_zone_slow),
                ContextHolder.getAppContext().getColor(R.color.hr_zone_normal),
                ContextHolder.getAppContext().getColor(R.color.hr_zone_fast)
            )
        } catch (e: Exception) {
            intArrayOf(0xFF5692FF.toInt(), 0xFF12BB6F.toInt(), 0xFFFF824D.toInt())
        }
        // Any other index gives an empty array, so callers must check its size before reading.
        return if (index in 0..2) intArrayOf(themes[index], colors[index]) else intArrayOf()
    }
}
