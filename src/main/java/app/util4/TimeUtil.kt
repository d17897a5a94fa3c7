/*
 * Converts epoch milliseconds to formatted date strings, or to the first millisecond of that day
 * or year. Each method builds a fresh Calendar in the default time zone, and formatting goes
 * through format2 with a pattern joined by PatternJoiner.
 */
package app.util4

import bridge.PatternJoiner
import java.util.Calendar
import java.util.Date

object TimeUtil {
    fun formatMillis(timeMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        return calendar.time.format2(PatternJoiner.join("yyyy", "/", "MM", "/", "dd HH:mm:ss"))
    }

    /**
     * Zeroes hour, minute, second and millisecond, so any time on a local day maps to that day's
     * midnight.
     */
    fun startOfDay(timeMillis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * The separator goes between year, month and day, so "-" is meant to give a year-month-day
     * string with dashes.
     */
    fun formatMillisWith(timeMillis: Long, separator: String): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        return calendar.time.format2(PatternJoiner.join("yyyy", separator, "MM", separator, "dd"))
    }

    /**
     * The actual minimum day of year is 1, so any time in a year maps to January 1 at midnight
     * local time.
     */
    fun startOfYear(timeMillis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMinimum(Calendar.DAY_OF_YEAR))
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Gives the same result as startOfDay, but reaches it by way of a Date.
     */
    fun startOfDayFromMillis(timeMillis: Long): Long {
        val date = Date(timeMillis)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time.time
    }
}
