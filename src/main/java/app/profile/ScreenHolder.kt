package app.profile

import android.view.View
import app.startup.SyncWorkerStarter
import app.storage.StorageUtils

/** The signed-in settings row's sync tap: starts the backup sync and shows the state the sync posted. */
class ScreenHolder(private val state: SyncWorkerStarter, private val view: AccountStatusView) : View.OnClickListener {
    override fun onClick(v: View?) {
        SyncWorkerStarter.startSync(view.activity)
        state.syncStatus = StorageUtils.getSyncStatus()
        view.bindStatus(state)
    }
}
