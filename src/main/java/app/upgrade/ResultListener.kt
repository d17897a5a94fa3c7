/*
 * Turns an update-info result into stored preferences and a flow emission, all inside
 * viewModelScope because emit suspends. For a non-null result, it first records the latest
 * available version code. If the installed version code has changed, it resets the upgrade dialog
 * count and state, then emits the info on upgradeFlow. A null result does nothing.
 */
package app.upgrade

import androidx.lifecycle.viewModelScope
import app.alarm.AppDataPrefs
import appupdate.UpdateInfoCallback
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.launch
import strings.StringDecoder
import app.util.AppCodeProvider

class ResultListener(
    val viewModel: AppUpgradeViewModel,
    val activity: MainActivity,
) : UpdateInfoCallback {
    override fun onResult(appUpdateInfo: AppUpdateInfo?) {
        viewModel.viewModelScope.launch {
            appUpdateInfo?.run {
                // 1 = immediate, 0 = flexible update type
                val isUpdateAvailableAndAllowed = (updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                        && (isUpdateTypeAllowed(1) || isUpdateTypeAllowed(0))
                val isDownloaded = installStatus() == InstallStatus.DOWNLOADED
                val downloading = installStatus() == InstallStatus.DOWNLOADING
                val installing = installStatus() == InstallStatus.INSTALLING
                val pending = installStatus() == InstallStatus.PENDING
                // True if any one of the flags holds; for example, a PENDING status with no new
                // update available still qualifies.
                val mayHasUpgrade = listOf(isUpdateAvailableAndAllowed,isDownloaded,downloading,installing,pending).any { it }
                if(mayHasUpgrade) {
                    // Zero or negative codes are skipped, which leaves the stored value unchanged.
                    availableVersionCode().takeIf { it > 0 }?.also {
                        AppDataPrefs.latestVersionCode = it
                    }
                    AppCodeProvider.getCode(activity).toInt().takeIf { it > 0 }?.also {
                        // a new app version resets the upgrade dialog state
                        if (AppDataPrefs.appVersionCode != it) {
                            AppDataPrefs.upgradeDialogShowCount = 0
                            AppDataPrefs.upgradeDialogState = 951
                            AppDataPrefs.appVersionCode = it
                        }
                    }
                    StringDecoder.decode("","")
                }
                // Emitted for every non-null result, even when mayHasUpgrade is false.
                viewModel.upgradeFlow.emit(appUpdateInfo)
            }
        }
    }
}
