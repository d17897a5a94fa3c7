package app.alarm

/** Reminder types (0, 1 and 2, as the reminder list and the default alarms use them). */
object AlarmTypes {
    /** The value reported with reminder events for an alarm type. */
    @JvmStatic
    fun labelFor(type: Int): String = type.toString()
}
