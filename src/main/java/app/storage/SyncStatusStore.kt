package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.lg.sync.SyncStatus
import app.util.AppContextProvider

/**
 * Keeps the backup sync's state on this device: the last posted SyncStatus, the time of the last
 * good sync and the generation of the remote backup file that the local cache copies
 * ("sync_remote_generation", read back by the sync worker).
 */
object SyncStatusStore {
    private const val PREFS = "sync_status"
    private const val KEY_STATUS = "sync_status"
    private const val KEY_STATUS_TIME = "sync_status_time"
    private const val KEY_LAST_SYNC_TIME = "sync_last_time"
    private const val KEY_REMOTE_GENERATION = "sync_remote_generation"

    @JvmStatic
    fun preferences(): SharedPreferences =
        AppContextProvider.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun postStatus(status: SyncStatus) {
        preferences().edit().putInt(KEY_STATUS, status.status).putLong(KEY_STATUS_TIME, status.time).apply()
    }

    @JvmStatic
    fun getSyncStatus(): SyncStatus {
        val prefs = preferences()
        return SyncStatus(prefs.getInt(KEY_STATUS, 0), prefs.getLong(KEY_STATUS_TIME, 0L))
    }

    @JvmStatic
    fun setLastSyncTime(time: Long) {
        preferences().edit().putLong(KEY_LAST_SYNC_TIME, time).apply()
    }

    @JvmStatic
    fun setRemoteGeneration(generation: String) {
        preferences().edit().putString(KEY_REMOTE_GENERATION, generation).apply()
    }
}
