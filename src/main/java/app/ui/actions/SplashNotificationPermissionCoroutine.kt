/*
 * On Android 13 (API 33) and above, where posting notifications needs a runtime permission,
 * requests it through the helper's fallback path, then tracks the custom reminder as shown on the
 * IO dispatcher; older versions do nothing.
 */
package app.ui.actions

import android.os.Build
import app.permission.NotificationPermissionHelper
import strings.StringDecoder
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SplashNotificationPermissionCoroutine(activity: SplashActivity) {
    val context = activity.applicationContext
    StringDecoder.decode("", "")
    if (Build.VERSION.SDK_INT >= 33) {
        NotificationPermissionHelper.requestWithFallback(context)
        withContext(Dispatchers.IO) {
            val decoded = StringDecoder.decode("", "")
            NotificationPermissionHelper.trackCustomRemindShown(activity.applicationContext, decoded)
        }
    }
}
