package app.statusbar

import android.app.Activity
import android.view.View
import android.view.WindowManager

object StatusBarUtils {
    /** Status bar with dark icons ([darkIcons], for light screens) or light ones. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setStatusBarMode(activity: Activity, darkIcons: Boolean) {
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (darkIcons) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    @JvmStatic
    fun setStatusBarStyle(activity: Activity, darkIcons: Boolean) = setStatusBarMode(activity, darkIcons)

    /** Height of the system status bar in pixels (0 when the system names none). */
    @JvmStatic
    fun getStatusBarHeight(view: View): Int {
        val res = view.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** Moves [view]'s content below a transparent status bar by its height as top padding. */
    @JvmStatic
    fun adaptStatusBar(view: View) {
        view.setPadding(view.paddingLeft, getStatusBarHeight(view), view.paddingRight, view.paddingBottom)
    }

    /** Adds the status bar height to [view]'s top padding. */
    @JvmStatic
    fun addStatusBarPadding(view: View) {
        view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(view), view.paddingRight, view.paddingBottom)
    }

    /** Whether the window offers the vendor extra-flags method that sets the status bar icon colour. */
    @JvmStatic
    fun supportsWindowFlags(): Boolean =
        WindowManager.LayoutParams::class.java.declaredFields.any { it.name == "extraFlags" }
}
