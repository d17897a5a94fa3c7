/*
 * Holds mutable flags useAlarm, useJob and useFcm, each true by default.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm

import androidx.annotation.Keep

@Keep
data class ReminderStrategy(
    var useAlarm: Boolean = true,
    var useJob: Boolean = true,
    var useFcm: Boolean = true,
)
