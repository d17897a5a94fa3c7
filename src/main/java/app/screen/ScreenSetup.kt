package app.screen

import android.app.Activity
import app.statusbar.StatusBarUtils

/** The common setup of a full-screen guide page: dark status-bar icons over its light page. */
object ScreenSetup {
    @JvmStatic
    fun init(activity: Activity) {
        StatusBarUtils.setStatusBarMode(activity, true)
    }
}
