/*
 * Reacts to each global layout of the chat screen by tracking keyboard visibility and the visible
 * window height. A visibility change is stored in shouldAutoScroll and triggers updateGroupHeader,
 * retryCount keeps the tallest visible frame seen so far, and the gap between that height and the
 * current one becomes the bottom margin.
 */
package app.aichat.dialog

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.support.SystemBars
import com.android.module.aidoctor.ui.AiChatActivity

internal class ChatLayoutListener(private val activity: AiChatActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        var shown =
            false
        val dispatchConsumed =
            activity.binding.root
        val insets =
            ViewCompat.getRootWindowInsets(dispatchConsumed)
        // Keyboard visibility
        if (insets != null &&
            insets.isVisible(WindowInsetsCompat.Type.ime())
        ) {
            shown = true
        }
        // updateGroupHeader runs only when visibility flips, not on every layout pass.
        if (shown !=
            activity.shouldAutoScroll
        ) {
            activity.shouldAutoScroll =
                shown
            val list =
                activity.chatAdapter.data
                activity.updateGroupHeader(list)
        }
        val bottom = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(
            bottom
        )
        val top =
            bottom.height()
        val stop =
            activity.retryCount
        // The first pass only records the height; no margin is set until a later layout.
        if (stop == 0) {
            activity.retryCount =
                top
        } else {
            if (stop < top) {
                activity.retryCount =
                    top
            }
            if (activity.retryCount !=
                top
            ) {
                // Example: a stored height of 2000 and a frame of 1200 with the keyboard open give
                // a margin of 800; once the frame returns to 2000 the margin goes back to 0.
                val bottomMargin =
                    activity.retryCount -
                        top
                activity.setBottomMargin(
                    if (bottomMargin >= 0)
                        bottomMargin
                    else
                        0
                )
            } else {
                activity.setBottomMargin(
                    0
                )
            }
        }
        if (!shown) {
            SystemBars.applyImmersiveMode(
                activity
            )
        }
    }
}
