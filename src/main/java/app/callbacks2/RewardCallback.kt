package app.callbacks2

import androidx.fragment.app.FragmentActivity
import app.ads5.IntRewardAd
import app.ads6.NewResultRewardAd
import com.android.biz.ExclusiveAdviceFragment
import com.android.module.framework.view.RewardAdFrameView

/**
 * Load outcome of the rewarded ad that unlocks the exclusive advice (MultiActionLambda kind 0):
 * a loaded ad is shown while the fragment's view is alive, the result ad ([which] 0) or its
 * fallback (1); an ad that failed to load shows nothing (the error callback handles it).
 */
class RewardCallback(
    private val fragment: ExclusiveAdviceFragment,
    private val activity: FragmentActivity,
    private val view: RewardAdFrameView,
) : (Boolean, Int) -> Unit {
    override fun invoke(loaded: Boolean, which: Int) {
        if (!loaded || !fragment.isViewAlive() || activity.isFinishing) return
        if (which == 0) {
            NewResultRewardAd.showAd(activity)
        } else {
            IntRewardAd.instance.showFallback(activity)
        }
    }
}
