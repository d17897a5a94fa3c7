package keyboard

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.android.module.framework.utils.SoftInputHelper

/**
 * Watches the helper's view after each layout: when the visible part of its window is at least a
 * quarter shorter than the root view, the soft keyboard is taken as shown. Each change is stored in
 * the helper and passed to its callback.
 */
class KeyboardLayoutListener(private val helper: SoftInputHelper) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val root = helper.view.rootView
        val visible = Rect()
        helper.view.getWindowVisibleDisplayFrame(visible)
        val height = root.height
        if (height <= 0) return
        val shown = height - visible.bottom > height / 4
        if (shown != helper.keyboardVisible) {
            helper.keyboardVisible = shown
            helper.callback(shown)
        }
    }
}
