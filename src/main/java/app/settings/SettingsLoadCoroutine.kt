package app.settings

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.startup.SyncWorkerStarter
import app.storage.StorageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Once the settings list is built, its account row shows the backup sync's current state. */
class SettingsLoadCoroutine(private val fragment: SettingsFragment) {
    suspend fun load() {
        val item = fragment.binding.containerView.findDescriptor(R.id.settings_account_row) as SyncWorkerStarter? ?: return
        item.syncStatus = withContext(Dispatchers.IO) { StorageUtils.getSyncStatus() }
        fragment.updateItem(item)
    }
}
