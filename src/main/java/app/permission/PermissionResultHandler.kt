package app.permission

import android.app.Activity

/**
 * Takes the answer to [helper]'s permission prompt in [host] and hands it to the helper's
 * fallbackCallback with 1 as second argument when the user refused for good (the system will not
 * ask again), else 0; a grant also runs the helper's onGranted. [notification] marks the
 * notification prompt.
 */
class PermissionResultHandler(
    private val helper: PermissionHelper,
    private val host: Activity,
    private val notification: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val permanentlyRejected =
            if (!granted && !host.shouldShowRequestPermissionRationale(helper.permissionName())) 1 else 0
        if (granted) helper.onGranted?.invoke()
        helper.fallbackCallback?.invoke(granted, permanentlyRejected)
    }
}
