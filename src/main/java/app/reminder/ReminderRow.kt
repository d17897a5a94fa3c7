/*
 * Wraps one alarm as a list row with item type 2. Equality and hashCode follow the wrapped alarm,
 * so rows around equal alarms compare equal.
 */
package app.reminder

import strings.StringDecoder
import feedback.Alarm

class ReminderRow(val reminder: Alarm): ReminderListItem() {
    override val itemType = 2
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReminderRow) return false

        return reminder == other.reminder
    }

    override fun hashCode() = reminder.hashCode()

    override fun toString() = "${StringDecoder.decode("", "")}$reminder)"
}
