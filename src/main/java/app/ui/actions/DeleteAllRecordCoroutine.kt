/*
 * Soft-deletes every stored user record by setting its deleted flag and change time, syncs the
 * latest record, then shows the deletion toast on the main thread.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DebugActivity.deleteAllRecordCoroutine() {
    // With a null daoSession nothing is marked or synced, yet the toast below still shows.
    UserRecordHelper.daoSession?.let {
        it.userRecordDao.apply {
            val userRecordList = queryBuilder().list() as List<UserRecord>
            userRecordList.forEach { userRecord ->
                userRecord.isDeleted = true
                // Each row gets its own currentTimeMillis reading.
                userRecord.dataChangesTime = System.currentTimeMillis()
                this.update(userRecord)
            }
        }
        UserRecordHelper.syncLatestRecord()
    }
    // Runs on the caller's dispatcher until here, then switches to Main for the toast.
    withContext(Dispatchers.Main) {
        this@deleteAllRecordCoroutine.deleteAllRecordToast()
    }
}
