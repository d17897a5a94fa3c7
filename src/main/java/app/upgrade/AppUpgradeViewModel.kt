/*
 * Checks for an app update and acts on the returned AppUpdateInfo: it starts the upgrade, asks for
 * the downloaded version to be installed, or shows a progress dialog. checkUpgrade stops early
 * when offline. Otherwise it wraps its callback in UpdateCallbackForwarder and hands it to
 * AppUpdateHelper with currentApp. upgradeFlow carries results emitted elsewhere, such as by
 * ResultListener, to collectors. The companion's launchUpgrade posts an update notification and
 * reports events only when notification permission is held.
 */
package app.upgrade

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import app.events.EventReporter
import app.permission.NotificationPermissionHelper
import app.popup.UpdateNotifier
import app.support.AppUpgrade
import appupdate.AppUpdateHelper
import appupdate.UpdateCallbackForwarder
import appupdate.UpdateHolder
import appupdate.UpdateInfoCallback
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import dialog.DialogManager
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.util.ConnectionInfo
import strings.StringDecoder

class AppUpgradeViewModel: ViewModel() {
    val upgradeManager = UpdateHolder()
    /**
     * replay = 1 keeps the latest AppUpdateInfo, so a collector that subscribes late still
     * receives it.
     */
    val upgradeFlow = MutableSharedFlow<AppUpdateInfo>(replay = 1)
    /**
     * Read-only view of upgradeFlow, so collectors cannot emit.
     */
    val scope = upgradeFlow.asSharedFlow()
    fun checkUpgrade(activity: AppCompatActivity) {
        // When offline, a toast is shown and no update query is made.
        if (ConnectionInfo.isConnected(activity).not()) {
            val failedInfo = activity.getString(R.string.distribution_gplay_fullscreen_update_network_exception_content, "")
            Toast.makeText(activity,failedInfo, Toast.LENGTH_SHORT).show()
            return
        }
        StringDecoder.decode("", "")
        val callback = object : UpdateInfoCallback {
            override fun onResult(info: AppUpdateInfo?) {
                info?.apply {
                    // Counts as upgradable only when an update is available and at least one of
                    // the immediate or flexible flows is allowed.
                    val canUpgrade = updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && (isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) || isUpdateTypeAllowed(AppUpdateType
                            .FLEXIBLE))
                    if (canUpgrade) {
                        val checked = upgradeManager.startUpgrade(activity, this, AppUpgrade.isFlexible())
                        if (checked) {
                            StringDecoder.decode("","")
                        }
                    }

                    // The install-status checks run whether or not canUpgrade is true, so a
                    // download that is already in progress or finished is still handled.
                    val installStatus = installStatus()
                    if (installStatus == InstallStatus.DOWNLOADED) {
                        StringDecoder.decode("","")
                        UpdateNotifier.installNewVersion()
                    }

                    if(installStatus == InstallStatus.DOWNLOADING || installStatus == InstallStatus.INSTALLING
                        || installStatus == InstallStatus.PENDING) {
                        StringDecoder.decode("","")
                        // UpgradeLambda(0) sets the update icon and title on the dialog builder.
                        DialogManager.show(DialogManager.Factory.create(UpgradeLambda(0), activity))
                    }
                }
            }
        }
        // If currentApp is null, no check runs and the callback never fires.
        AppUpdateHelper.currentApp?.let {
            AppUpdateHelper.checkForUpdate(it, UpdateCallbackForwarder(callback))
        }
    }

    companion object {
        @JvmStatic
        fun launchUpgrade(context: Context) {
            if(NotificationPermissionHelper.instance.hasPermission(context)){
                UpdateNotifier.showUpdateNotification(context)
                val reminder = StringDecoder.decode("","")
                EventReporter.sendReminderEvent(context,StringDecoder.decode("","")
                    ,"")
                EventReporter.sendReminderEvent(context,StringDecoder.decode(""
                    ,""), reminder)
            } else {
                // Without notification permission, only this toast appears and no events are
                // reported.
                Toast.makeText(context,R.string.notification_permission_required,Toast.LENGTH_LONG).show()
            }
        }
    }
}
