package appupdate

import com.google.android.play.core.appupdate.AppUpdateInfo as AdviceSection

class UpdateListenersNotifier : UpdateInfoCallback {

    override fun onResult(updateInfo: AdviceSection?) {
        for (listener in AppUpdateHelper.listeners) {
            // Registered listeners take no action on the update info here.
        }
    }
}
