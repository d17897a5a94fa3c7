package syncfield

import app.alarm.UserPrefs

/**
 * The user settings in the synced backup array, each read at its position (ordinal) as
 * {name: [time, value]}. The time of each local setting is the user's
 * preferences timestamp (UserPrefs.userStartTime).
 */
enum class RecordKind {
    FIRST, SECOND, THIRD, FOURTH;

    fun localTime(): Long = UserPrefs.userStartTime

    fun localValue(): Any = when (this) {
        SECOND -> UserPrefs.chipItems
        THIRD -> UserPrefs.userStartVersionCode
        FOURTH -> UserPrefs.userStartTime
        else -> ""
    }
}
