package appupdate

import com.google.android.gms.tasks.OnCanceledListener

/** Ends an update check whose task was cancelled: the callback gets no update info. */
class ScreenHolder(private val callback: UpdateInfoCallback) : OnCanceledListener {
    override fun onCanceled() {
        AppUpdateHelper.currentApp
        callback.onResult(null)
    }
}
