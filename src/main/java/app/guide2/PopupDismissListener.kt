/*
 * On popup dismissal, clears the overlay of the root view of the popup's window when its context
 * is an Activity, printing and swallowing any failure, such as a root that is not a ViewGroup.
 */
package app.guide2

import android.app.Activity
import android.view.ViewGroup
import android.widget.PopupWindow

class PopupDismissListener(val popup: DropDownPopup) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val ctx = popup.context
        if (ctx is Activity) {
            try {
                val rootView = ctx.window.decorView.rootView
                (rootView as ViewGroup).overlay.clear()
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }
}
