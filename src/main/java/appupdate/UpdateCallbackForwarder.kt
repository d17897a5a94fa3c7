package appupdate

import com.google.android.play.core.appupdate.AppUpdateInfo as AdviceSection

class UpdateCallbackForwarder(delegate: UpdateInfoCallback?) : UpdateInfoCallback {
    private val delegate: UpdateInfoCallback? = delegate

    override fun onResult(updateInfo: AdviceSection?) {
        AppUpdateHelper.currentApp
        delegate?.onResult(updateInfo)
    }
}
