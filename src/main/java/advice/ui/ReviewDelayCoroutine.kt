package advice.ui

import app.ui.actions.UiActionCallback
import com.android.biz.ExclusiveAdviceFragment

/**
 * Runs the activity's delayed global interstitial check through the fragment's reward listener.
 */
class ReviewDelayCoroutine(
    private val fragment: ExclusiveAdviceFragment,
) {
    suspend fun run() {
        val listener = fragment.rewardListener
        if (listener != null) {
            val activity = listener.activity
            activity.checkGlobalInterstitialAdShow(100L, UiActionCallback(activity, 5))
        }
    }
}
