/*
 * Handles a failed update-info request by logging the exception through AppUpdateHelper and
 * reporting null to the callback, the same result checkForUpdate gives when setup throws.
 */
package appupdate

import com.google.android.gms.tasks.OnFailureListener

class UpdateFailureListener(private val callback: UpdateInfoCallback) : OnFailureListener {

    override fun onFailure(e: Exception) {
        AppUpdateHelper.currentApp
        AppUpdateHelper.logMessage("check update fail: $e")
        callback.onResult(null)
    }
}
