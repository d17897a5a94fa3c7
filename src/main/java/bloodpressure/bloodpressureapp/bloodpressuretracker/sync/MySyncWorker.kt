/*
 * Merges remote user data into local records through RecordSync for the file sync worker,
 * returning null when merging throws.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.sync

import app.sync2.RecordSync

import androidx.core.lg.sync.FileSyncUserDataWorker

class MySyncWorker : FileSyncUserDataWorker() {

    override fun mergeUserData(remoteData: String): String? {
        return try {
            RecordSync.syncRecords(remoteData)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
