package display

import android.content.res.Resources

/** Sizes that the app's sheets take from the screen. */
object DisplayConfig {
    /** A sheet's height: 85% of the screen's height. */
    @JvmStatic
    val dialogHeight: Int
        get() = (Resources.getSystem().displayMetrics.heightPixels * 0.85).toInt()
}
