/*
 * Supplies day labels "1" through "31", building a new array on each call.
 */
package app.calendar

import functions.Supplier

internal object DayNames : Supplier<Array<String>> {
    override fun invoke()  = Array<String>(31) { i ->
        (i + 1).toString()
    }
}
