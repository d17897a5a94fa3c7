package bloodpressure.bloodpressureapp.bloodpressuretracker.sync

import util.UserDataMerger

import androidx.core.lg.sync.FileSyncUserDataWorker

class MySyncWorker : FileSyncUserDataWorker() {

    override fun mergeUserData(remoteData: String): String? {
        return try {
            UserDataMerger.merge(remoteData)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
