package advice.ui

import app.ui.actions.UiActionCallback
import app.base2.ExclusiveAdviceMainActivity
import com.android.biz.ExclusiveAdviceFragment

/**
 * Runs the activity's delayed global interstitial check through the fragment's reward listener.
 */
class ReviewDelayCoroutine(
    private val fragment: ExclusiveAdviceFragment,
) {
    suspend fun run() {
        val activity = fragment.activity as? ExclusiveAdviceMainActivity
        if (activity != null) {
            activity.checkGlobalInterstitialAdShow(100L) { UiActionCallback(activity, 5).invoke(it) }
        }
    }
}
