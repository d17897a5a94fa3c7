/*
 * Reacts to install-state events for MainActivity. onStateUpdate posts an update notification for
 * every status except DOWNLOADED. onDownloaded re-queries the update info, and
 * InstallCheckCallback calls launchUpgrade only if the fresh info still says DOWNLOADED.
 * onInstalled and onCanceled both queue showFailedMsg for when the activity is resumed. Calls that
 * touch the activity are wrapped in runCatching, so their exceptions are printed instead of
 * propagated.
 */
package app.upgrade

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import app.popup.UpdateNotifier
import appupdate.AbstractUpdateListener
import appupdate.AppUpdateHelper
import appupdate.UpdateCallbackForwarder
import appupdate.UpdateInfoCallback
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder

class InstallListener(
    val viewModel: AppUpgradeViewModel,
    val activity: MainActivity,
) : AbstractUpdateListener() {
    override fun onStateUpdate(state: InstallState) {
        StringDecoder.decode("","")+state.installStatus()
        if(state.installStatus() != InstallStatus.DOWNLOADED) {
            runCatching {
                activity.applicationContext.failInstallNotification()
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
    override fun onDownloaded() {
        // Runs in viewModelScope, so the delayed re-check is cancelled if the view model is
        // cleared.
        viewModel.viewModelScope.launch {
            delay(200)
            val callback = InstallCheckCallback(viewModel,activity)
            AppUpdateHelper.currentApp?.let {
                AppUpdateHelper.checkForUpdate(it, UpdateCallbackForwarder(callback))
            }
        }
    }

    override fun onInstalled() {
        StringDecoder.decode("","")
        runCatching {
            // launchWhenResumed holds the block until the activity reaches the resumed state.
            activity.lifecycleScope.launchWhenResumed {
                activity.showFailedMsg()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun onCanceled() {
        StringDecoder.decode("","")
        runCatching {
            activity.lifecycleScope.launchWhenResumed {
                activity.showFailedMsg()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    class InstallCheckCallback(viewModel: AppUpgradeViewModel,
                               val activity: MainActivity
    ): UpdateInfoCallback{
        override fun onResult(appUpdateInfo: AppUpdateInfo?) {
            runCatching {
                StringDecoder.decode("","")
                // A null result or any status other than DOWNLOADED does nothing.
                if (appUpdateInfo?.installStatus() == InstallStatus.DOWNLOADED) {
                    AppUpgradeViewModel.launchUpgrade(activity)
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}

/**
 * Exceptions from the notifier are caught here, so the caller always continues.
 */
private fun Context.failInstallNotification() {
    try {
        UpdateNotifier.showUpdateNotification(this)
    } catch (e: Exception) {
        "failInstallNotification error: " + e.message
    }
}
