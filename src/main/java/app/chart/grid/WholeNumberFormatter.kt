package app.chart.grid

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

class WholeNumberFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // Values equal to value.roundToInt() print that result directly. Others use "#0", which
        // rounds half-even, so 2.5 gives "2". Errors yield "".
        return if (value == value.roundToInt().toFloat()) "${value.roundToInt()}"
        else
            try {
                NumberFormat.getInstance(Locale.ENGLISH).let {
                    (it as DecimalFormat).apply {
                        applyPattern("#0")
                    }.format(value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
    }
}
