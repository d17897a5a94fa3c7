/*
 * Loads a list of user records into the history screen's chart layout, printing any failure
 * instead of letting it reach the calling coroutine.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryWithTrackerActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord

class ChartDataCoroutine(
    val activity: HistoryWithTrackerActivity,
    val records: List<UserRecord>,
) {
    suspend fun run() {
        kotlin.runCatching {
            activity.binding.chartLayout.load(records)
        }.onFailure {
            it.printStackTrace()
        }
    }
}
