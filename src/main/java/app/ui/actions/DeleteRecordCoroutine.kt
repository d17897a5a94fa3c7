/*
 * Marks the activity's current record as deleted on the IO dispatcher, logs analytics, and then
 * leaves the result screen.
 */
package app.ui.actions

import analytics.AnalyticsHolder
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteRecordCoroutine(private val activity: BPResultActivity) {

    suspend fun run() {
        // Returns without writing if the activity is already finishing, so a run after a finished
        // deletion does nothing.
        if (activity.isFinishing) return
        withContext(Dispatchers.IO) {
            UserRecordHelper.markDeleted(activity.record,true)
        }

        AnalyticsHolder.instance.logEvent("deleteData")
        AnalyticsHolder.instance.logEvent("BP_DATA_CHANGED")
        AnalyticsHolder.instance.record("back_from_result", 1)
        activity.finish()
    }
}
