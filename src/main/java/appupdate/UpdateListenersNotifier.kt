package appupdate

import com.google.android.play.core.appupdate.AppUpdateInfo

class UpdateListenersNotifier : UpdateInfoCallback {

    override fun onResult(updateInfo: AppUpdateInfo?) {
        for (listener in AppUpdateHelper.listeners) {
            // Registered listeners take no action on the update info here.
        }
    }
}
