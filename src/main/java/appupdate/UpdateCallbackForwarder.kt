/*
 * Passes update info unchanged to an optional delegate; with a null delegate the result is
 * dropped.
 */
package appupdate

import com.google.android.play.core.appupdate.AppUpdateInfo

class UpdateCallbackForwarder(delegate: UpdateInfoCallback?) : UpdateInfoCallback {
    private val delegate: UpdateInfoCallback? = delegate

    override fun onResult(updateInfo: AppUpdateInfo?) {
        AppUpdateHelper.currentApp
        delegate?.onResult(updateInfo)
    }
}
