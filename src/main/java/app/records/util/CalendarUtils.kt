/*
 * Reads the calendar year of an epoch-millisecond time, using the default time zone.
 */
package app.records.util

import java.util.Calendar

object CalendarUtils {

    fun getYear(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar.get(Calendar.YEAR)
    }
}
