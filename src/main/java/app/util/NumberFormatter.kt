package app.util

import java.math.BigDecimal
import java.math.MathContext
import java.text.NumberFormat
import java.util.Locale

/** Readings shown with at most the given number of significant digits, no trailing zeros. */
object NumberFormatter {
    @JvmStatic
    fun format(value: Double, locale: Locale?, digits: Int): String {
        val rounded = BigDecimal(value).round(MathContext(digits)).stripTrailingZeros()
        if (locale == null) return rounded.toPlainString()
        val format = NumberFormat.getNumberInstance(locale)
        format.maximumFractionDigits = maxOf(rounded.scale(), 0)
        return format.format(rounded)
    }
}

/** A blood-sugar value as it is shown. */
fun Double.toBsDisplay(locale: Locale?, digits: Int): String = NumberFormatter.format(this, locale, digits)
