/*
 * Builds twelve abbreviated month names in LocaleConfig.locale with pattern MMM, as a new array
 * per call.
 */
package app.calendar

import java.text.SimpleDateFormat
import java.util.Calendar
import locale.LocaleConfig
import functions.Supplier

internal object MonthNames : Supplier<Array<String>> {
    override fun invoke() = Array<String>(12) { i ->
        Calendar.getInstance().let { c ->
            c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE))
            Calendar.MONTH.let { m ->
                c[m] = i
                SimpleDateFormat("MMM", LocaleConfig.locale).format(c.time)
            }
        }
    }
}
