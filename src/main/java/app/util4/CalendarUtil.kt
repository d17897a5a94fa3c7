/*
 * Holds a day offset base that is fixed at zero. Loading the object calls addDays forward and then
 * back by one day, each starting from the current time.
 */
package app.util4

import android.annotation.SuppressLint
import java.util.Calendar
import java.util.Date

@SuppressLint("StaticFieldLeak")
object CalendarUtil {

    @JvmField
    val dayOffsetBase: Int

    init {
        dayOffsetBase = 0
        Date()
        addDays(1)
        addDays(-1)
    }

    fun addDays(days: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(5, days)
        calendar.time
    }
}
