/*
 * Success listener for checkForUpdate: builds a readable summary of the AppUpdateInfo, logs it
 * through AppUpdateHelper, then hands the same info on to the callback. It is written as a
 * one-argument function taking Any?, so the argument is cast before use.
 */
package appupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import kotlin.jvm.internal.Lambda

class UpdateInfoHandler(private val callback: UpdateInfoCallback) : Lambda<Unit>(1), (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        // A null result is allowed; it is logged with a fixed message and still forwarded to the
        // callback.
        val updateInfo = p1 as AppUpdateInfo?
        AppUpdateHelper.currentApp
        // Codes are mapped to names by hand, and any unlisted code, for example 0, prints UNKNOWN.
        // Immediate is checked with type 1 and flexible with type 0. The raw multi-line literal
        // keeps its indentation in the logged text.
        val message = if (updateInfo == null) {
            "updateInfo is null"
        } else {
            """availableStatus = ${when (updateInfo.updateAvailability()) {
                1 -> "NOT_AVAILABLE"
                2 -> "AVAILABLE"
                3 -> "TRIGGERED_IN_PROGRESS"
                else -> "UNKNOWN"
            }} availableVersionCode = ${updateInfo.availableVersionCode()}
                    updatePriority = ${updateInfo.updatePriority()}
                    isImmediateAllowed = ${updateInfo.isUpdateTypeAllowed(1)} isFlexibleAllowed = ${updateInfo.isUpdateTypeAllowed(0)}
                    Status = ${when (updateInfo.installStatus()) {
                1 -> "PENDING"
                2 -> "DOWNLOADING"
                3 -> "INSTALLING"
                4 -> "INSTALLED"
                5 -> "FAILED"
                6 -> "CANCELED"
                10 -> "REQUIRES_UI_INTENT"
                11 -> "DOWNLOADED"
                else -> "UNKNOWN"
            }}
                    Download = ${updateInfo.bytesDownloaded()}/${updateInfo.totalBytesToDownload()}"""
            }

        AppUpdateHelper.logMessage(message)
        // The callback runs only after logging, with the unchanged info, null included.
        callback.onResult(updateInfo)
    }
}
