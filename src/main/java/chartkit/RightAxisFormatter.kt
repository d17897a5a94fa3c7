package chartkit

import com.github.mikephil.charting.formatter.ValueFormatter

/** Value axis labels as whole numbers (mmHg), for the mirrored (right-hand) axis. */
class RightAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = Math.round(value).toString()
}
