package ui

import android.view.View

/** Sets up a page view that is laid out under the system bars: whether it fits them. */
object KitkatViewBinding {
    fun setup(view: View, fitsSystemWindows: Boolean) {
        view.fitsSystemWindows = fitsSystemWindows
    }
}
