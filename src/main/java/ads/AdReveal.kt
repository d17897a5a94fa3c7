package ads

import android.view.View

/** Reveals a freshly shown ad: fades [adFrame] in, then runs [onShown]. */
fun launchAdReveal(adFrame: View, onShown: () -> Unit) {
    adFrame.alpha = 0f
    adFrame.visibility = View.VISIBLE
    adFrame.animate().alpha(1f).setDuration(300L).withEndAction { onShown() }.start()
}
