/*
 * Handles an app-update check result on the main screen, and only once guide step 2 is finished.
 * When the install status is 11, it launches the upgrade flow unless notification 1002 is already
 * showing while an install is pending. Separately, while no install is pending and the main
 * upgrade switch is on, it shows the reward popup as long as its shown count is below 2. It then
 * marks an install as pending and launches showUpgradeDialog in the view model scope.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import app.alarm.AppDataPrefs
import android.app.NotificationManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.popup.RewardPopupDialog
import app.popup.UpdateNotifier
import app.support.AppUpgrade
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.upgrade.AppUpgradeViewModel
import app.upgrade.showUpgradeDialog

suspend fun MainNotificationCoroutine(activity: MainActivity, alert: AppUpdateInfo?) {
    val viewModel = activity.viewModel
    if (alert != null && AppDataPrefs.isFinishedGuideStep2) {
        if (alert.installStatus() == 11) {
            val systemService = activity.getSystemService("notification")
            val notifications = (systemService as NotificationManager).getActiveNotifications()
            val count = notifications.size
            // The upgrade is skipped only when notification 1002 is shown and an install is pending
            var alreadyPending = false
            var index = 0
            // The scan stops at the first notification with id 1002, and the result depends on
            // installPending at that moment.
            while (true) {
                if (index >= count) {
                    break
                }
                if (notifications[index].id != 1002) {
                    ++index
                    continue
                }
                if (UpdateNotifier.installPending) {
                    alreadyPending = true
                }
                break
            }
            if (!alreadyPending) {
                AppUpgradeViewModel.launchUpgrade(activity)
            }
        }
        // This check runs whether or not the status-11 branch ran. Setting installPending below
        // makes later calls skip this block while the flag stays true.
        if (!UpdateNotifier.installPending
            && AppUpgrade.isMainEnable()
        ) {
            val int_value = AppDataPrefs
                .appUpgradeDialogShowTimes
            // A count of 0 or 1 shows the popup; 2 or more skips it.
            if (int_value < 2) {
                RewardPopupDialog(
                    activity,
                    int_value,
                ).show()
                UpdateNotifier.installPending = true
                viewModel.viewModelScope.launch {
                    showUpgradeDialog()
                }
            }
        }
    }
}
