package ktx

import android.app.Activity
import android.view.View
import app.statusbar.StatusBarUtils
import app.util5.ClickUtils

/** Status bar icons dark ([darkIcons]) or light over the screen's own colour. */
fun Activity.applyStatusBar(darkIcons: Boolean) = StatusBarUtils.setStatusBarMode(this, darkIcons)

/** Whether this view pads itself for the system bars. */
fun View.fitsStatusBar(fits: Boolean) {
    fitsSystemWindows = fits
    requestApplyInsets()
}

/** [action] gets a click unless the previous one passed less than [interval] ms ago. */
fun View.setThrottleClick(interval: Long, action: (View) -> Unit) =
    ClickUtils.setThrottledClickListener(this, interval, action)
