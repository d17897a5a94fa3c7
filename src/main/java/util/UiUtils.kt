package util

import android.app.Activity
import android.view.Window
import app.util5.ViewUtils

object UiUtils {
    /** Hides the soft keyboard of [window]'s focused view. */
    fun hideKeyboard(activity: Activity, window: Window?) = with(ViewUtils) { activity.hideKeyboard(window) }
}
