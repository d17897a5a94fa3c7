package app.support

import android.app.Activity
import android.graphics.Color
import android.view.View

object SystemBars {
    /**
     * Draws the screen under a transparent status bar (content views move down themselves, see
     * StatusBarUtils.adaptStatusBar), keeping the icon colour already chosen.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun applyImmersiveMode(activity: Activity) {
        val window = activity.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
