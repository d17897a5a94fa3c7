package app.util5

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import app.statusbar.StatusBarUtils
import locale.LocaleConfig
import java.util.LinkedHashMap
import java.util.Locale

object ViewUtils {

    val cache = LinkedHashMap<Any, Any>()

    // Finds the resource whose English text equals this string and returns its text in the app locale
    fun String.findLocalizedText(context: Context, resIds: List<Int>?): String {
        var resourceId: Int? = null
        if (resIds != null) {
            for (item in resIds) {
                // The first match wins. Each comparison builds a fresh English configuration
                // context, so the cost grows with the list.
                if (this == TextUtils2.getLocalizedString(context, item, englishLocale)) {
                    resourceId = item
                    break;
                }
            }
        }
        // A null list or no match returns the receiver unchanged.
        return if (resourceId != null) TextUtils2.getLocalizedString(
            context,
            resourceId,
            LocaleConfig.defaultLocale
        ) else this
    }

    fun Activity.hideKeyboard(baseWindow: Window?) {
        // Returns early without a window or token, because hiding needs the window's token.
        baseWindow?.decorView?.windowToken ?: return
        val manager: InputMethodManager? = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(baseWindow.decorView.windowToken, 0)
    }

    val englishLocale = Locale("en")

    /** Light status bar (dark icons) when [light], else light icons. */
    fun setStatusBarLight(activity: Activity, light: Boolean) = StatusBarUtils.setStatusBarMode(activity, light)

    fun statusBarHeight(activity: Activity): Int = StatusBarUtils.getStatusBarHeight(activity.window.decorView)

    /** Runs [action] on each click of [view]. */
    fun setClickHandler(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }

    /** Runs [action] on a click of [view], ignoring clicks within [delayMs] of the last one handled. */
    fun setDelayedClick(view: View, delayMs: Long, action: (View) -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = android.os.SystemClock.elapsedRealtime()
            if (now - last >= delayMs) {
                last = now
                action(it)
            }
        }
    }
}
