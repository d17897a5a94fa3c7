/*
 * Reloads the active user records for the history screen in a coroutine and hands them to the
 * activity on the main thread, finishing it when none are left. RefreshDataCoroutine is a suspend
 * block whose invoke just calls refreshData with its scope.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Reloads the records and shows them on the main thread; closes the screen when there are none.
internal fun refreshData(scope: CoroutineScope, activity: HistoryActivity) {
        // Cancelling the previous job first keeps an older reload from publishing after a newer
        // one starts.
        activity.job?.cancel(null)
        activity.job = scope.launch {
            // A null result or any exception becomes an empty list, which then closes the screen.
            val records2 = try {
                UserRecordHelper.loadActiveRecords() ?: ArrayList<UserRecord>()
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList<UserRecord>()
            }
            withContext(Dispatchers.Main) {
                if (records2.isEmpty()) {
                    activity.finish()
                } else {
                    activity.records.value = records2
                }
            }
        }
    }

/** The launch block HistoryActivity starts its reload with. */
class RefreshDataCoroutine(
    private val activity: HistoryActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshData(scope, activity)
}
