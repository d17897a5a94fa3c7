/*
 * Formats axis values through GlucoseUtils.formatAxis, returning an empty label instead of
 * throwing when formatting fails.
 */
package app.chart

import app.glucose.GlucoseUtils
import com.github.mikephil.charting.formatter.ValueFormatter

class FloatLabelFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return try {
            GlucoseUtils.formatAxis(value)
        } catch (e: Exception) {
            ""
        }
    }
}
