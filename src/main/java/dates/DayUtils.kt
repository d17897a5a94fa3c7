/*
 * Converts between millisecond times and day numbers in the device's default time zone.
 */
package dates

import java.util.Calendar

/** Days written as yyyyMMdd numbers, e.g. 20240131. */
object DayUtils {
    @JvmStatic
    fun currentDay(): Int = toDay(System.currentTimeMillis())

    @JvmStatic
    fun toDay(timeMillis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        // Calendar's MONTH starts at 0, hence the plus one. A time on 31 January 2024 gives 2024 *
        // 10000 + 1 * 100 + 31 = 20240131.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
    }

    /** Local midnight at the start of [day]. */
    @JvmStatic
    fun toMillis(day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        // clear() zeroes the time fields, so the result is midnight. 20240131 splits into year
        // 2024, month 1 - 1 = 0 (January) and day 31.
        calendar.set(day / 10000, day / 100 % 100 - 1, day % 100)
        return calendar.timeInMillis
    }
}
