/*
 * Starts an in-app update flow through the shared manager from AppUpdateHelper and remembers in
 * checked whether the latest attempt started.
 */
package appupdate

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType

class UpdateHolder {
    @JvmField var callback: ActivityResultLauncher<IntentSenderRequest>? = null
    @JvmField var checked = false

    /** Starts Play's update flow of the given type for [info]; true when it started. */
    fun startUpgrade(activity: Activity, info: AppUpdateInfo, flexible: Boolean): Boolean {
        val type = if (flexible) AppUpdateType.FLEXIBLE else AppUpdateType.IMMEDIATE
        // Returns early when Play doesn't allow this update type for the info; checked then keeps
        // its previous value.
        if (!info.isUpdateTypeAllowed(type)) return false
        val manager = AppUpdateHelper.getAppUpdateManager2(activity) ?: return false
        // checked is overwritten by every attempt that reaches the manager, so it reflects only
        // the latest start, true or false.
        checked = manager.startUpdateFlow(info)
        return checked
    }
}
