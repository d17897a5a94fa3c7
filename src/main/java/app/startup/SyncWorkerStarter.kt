/*
 * Settings row that presents sync state through AccountStatusView, plus a static entry point that
 * schedules user-data sync with MySyncWorker.
 */
package app.startup

import android.app.Activity
import android.content.Context
import android.view.View
import app.profile.AccountStatusView
import androidx.core.lg.sync.SyncStatus
import setting.RowDescriptor
import bloodpressure.bloodpressureapp.bloodpressuretracker.sync.MySyncWorker
import app.storage.StorageUtils
import app.sync.SyncManager
import app.sync2.SyncLogCallback
import app.sync2.SyncScheduleCallback

/**
 * 数据同步
 */

class SyncWorkerStarter(id: Int) : RowDescriptor(id) {

    /**
     * syncTag and syncError start null and syncRetryCount starts at 0; syncError also supplies
     * displayText.
     */
    var syncTag: String? = null
    var syncRetryCount: Int = 0
    var syncError: String? = null
    /**
     * Reading syncStatus before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var syncStatus: SyncStatus

    /** The settings list shows the account's name (or the sign-in text) on this row. */
    override val displayText: CharSequence? get() = syncError

    /** The settings list shows this row as the account row view. */
    override fun createView(context: Context): View = AccountStatusView(context as Activity).also { it.bindStatus(this) }

    companion object {
        @JvmStatic
        fun startSync(context: Context) {
            val callback = SyncLogCallback()
            if (StorageUtils.isAvailable()) {
                SyncManager.syncUserData(
                    context,
                    MySyncWorker::class.java,
                    SyncScheduleCallback(
                        context,
                        callback
                    )
                )
            }
        }
    }
}
