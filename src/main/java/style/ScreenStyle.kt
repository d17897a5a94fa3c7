package style

import android.app.Activity
import app.statusbar.StatusBarUtils

/** The look of a light full-screen step: dark status bar icons. */
object ScreenStyle {
    fun applyTo(activity: Activity) = StatusBarUtils.setStatusBarMode(activity, true)
}
