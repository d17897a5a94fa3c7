package app.chart.grid

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class WholeNumberAxisFormatter : r8.c_2() {
    override fun a(value: Float): String {
        // Values equal to og.a_2.b(value) print that result directly. Others use "#0", which
        // rounds half-even, so 2.5 gives "2". Errors yield "".
        return if (value == og.a_2.b(value).toFloat()) "${og.a_2.b(value)}"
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
