/*
 * A serializable record holding a list of reminder types, a reminder time as a Long and a sound
 * id.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ReminderInfo(
    val types: ArrayList<Int>,
    val reminderTime: Long,
    val soundId: Int,
) : Serializable {
    companion object {
        /**
         * An explicit serialVersionUID, so deserialization does not rely on a computed one.
         */
        private const val serialVersionUID: Long = 2880981171389352626L
    }
}
