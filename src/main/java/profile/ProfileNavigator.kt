package profile

/** What the settings menu asks of its screen: the notification permission that the reminders need. */
interface ProfileNavigator {
    fun requestReminderPermission()
}
