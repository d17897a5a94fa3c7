/*
 * Reloads the history screen by loading active records in the given scope and then, on the main
 * thread, storing them, refreshing the UI, filling the preview list and redrawing the chart. Each
 * run cancels the activity's previous job, so only the latest refresh finishes.
 */
package app.ui.actions

import androidx.lifecycle.lifecycleScope
import app.records.util.UserRecordUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryWithTrackerActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.HistoryListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RefreshDataCoroutine2(
    val scope: CoroutineScope,
    val activity: HistoryWithTrackerActivity,
) {
    fun run() {
        activity.job?.cancel()
        activity.job = scope.launch {
            val records = try {
                // A null result or any exception becomes an empty list, so the UI step still runs.
                UserRecordHelper.loadActiveRecords() ?: arrayListOf()
            } catch (e: Exception) {
                e.printStackTrace()
                arrayListOf<UserRecord>()
            }
            withContext(Dispatchers.Main) {
                activity.records = records
                activity.refreshUi()
                // With no records, sample records fill the list and the chart while
                // activity.records stays empty.
                val list = activity.records.ifEmpty {
                    UserRecordUtils.createSampleRecords()
                }
                // At most three entries are listed, and the flag tells whether more exist. With 5
                // records, 3 are shown and the flag is true; with 3 records, all are shown and the
                // flag is false.
                activity.binding.historyList.adapter = HistoryListAdapter(
                    activity,
                    if (list.size > 3) list.subList(0, 3) else list,
                    activity,
                    list.size > 3,
                    true
                )
                activity.lifecycleScope.launch {
                    // The chart gets the whole list, not the three-entry preview.
                    val dataCoroutine = ChartDataCoroutine(activity, list)
                    dataCoroutine.run()
                }
            }
        }
    }
}
