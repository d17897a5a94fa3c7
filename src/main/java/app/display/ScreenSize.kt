/*
 * Reads the system display metrics afresh on every access, keeping no cached size.
 */
package app.display

import android.content.res.Resources

/** The screen's size in pixels. */
object ScreenSize {
    val height: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    val width: Int
        get() = Resources.getSystem().displayMetrics.widthPixels
}
