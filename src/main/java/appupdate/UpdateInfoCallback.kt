/*
 * Receives the result of an update check: the AppUpdateInfo, or null when the request failed or
 * couldn't be made.
 */
package appupdate

import com.google.android.play.core.appupdate.AppUpdateInfo

interface UpdateInfoCallback {
    fun onResult(info: AppUpdateInfo?)
}
