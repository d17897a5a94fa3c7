/*
 * Persists the statistics mode as its enum ordinal in trackerDimensionalityOrdinal, so reordering
 * the enum changes the meaning of stored values.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryWithTrackerActivity
import app.alarm.UserPrefs

class SaveTabOrdinalCoroutine(val activity: HistoryWithTrackerActivity) {
    fun run() {
        UserPrefs.instance.trackerDimensionalityOrdinal = activity.statisticsMode.ordinal
    }
}
