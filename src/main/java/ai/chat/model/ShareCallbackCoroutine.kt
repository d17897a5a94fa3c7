/*
 * Passes the share result to the callback only while the activity is neither finishing nor
 * destroyed.
 */
package ai.chat.model

import android.app.Activity
import app.base.ShareCallback

suspend fun runMainCallBack(activity: Activity, shareCallback: ShareCallback, result: Boolean) {
    if (activity.isFinishing || activity.isDestroyed) {
        return
    }
    shareCallback.invoke(result)
}
