/*
 * Supplies a fresh Calendar for the default time zone and locale per call.
 */
package app.calendar

import java.util.Calendar
import functions.Supplier

internal object CalendarProvider : Supplier<Calendar> {
    override fun invoke() = Calendar.getInstance()
}
