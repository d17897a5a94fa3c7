package app.base2

import advice.ExclusiveAdviceLoader
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.android.biz.ExclusiveAdviceFragment
import config.AdviceConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class ExclusiveAdviceMainActivity : NavigationBaseMainActivity() {

    /**
     * This is final, so subclasses choose the ad only through isAdEnabled, getAdUnitId and
     * getTrafficSource. Both values are read before the IO load starts.
     */
    final override fun initView(savedInstanceState: Bundle?) {
        if (isAdEnabled()) {
            val adUnitId = getAdUnitId()
            val trafficSource = getTrafficSource()
            lifecycleScope.launch(Dispatchers.IO) {
                ExclusiveAdviceLoader.load(this@ExclusiveAdviceMainActivity, adUnitId, trafficSource)
            }
        }
        applyTopInset()
        loadDetailData()
    }

    /** Fits the screen's content below the status bar. */
    open fun applyTopInset() {}

    /** Loads the data the result screen shows (its record, advice cards). */
    open fun loadDetailData() {}

    /** Checks the screen's record before the views are set up (a result screen without one closes). */
    open fun checkRecord() {}

    override fun initData() {
        checkRecord()
    }

    /**
     * Runs [listener] after the global interstitial check, at once for a cached ad ([isCacheAd])
     * and after the usual 300 ms otherwise.
     */
    fun checkAdShow(isCacheAd: Boolean, listener: () -> Unit) {
        checkGlobalInterstitialAdShow(if (isCacheAd) 0L else 300L) { listener() }
    }

    /** The reward events of the advice card are named after the screen's ad unit. */
    override fun pageName(): String = getAdUnitId()

    fun attachExclusiveAdvice(fragment: ExclusiveAdviceFragment) {
        // With an empty ad unit id, or advice disabled, the fragment's callback is left unset.
        if (getAdUnitId().isEmpty()) {
            return
        }
        if (AdviceConfig.isDisabled) {
            return
        }
        fragment.callback = object : ExclusiveAdviceFragment.Callback {
            override fun onCancel() {
                // Nothing to do.
            }

            override fun onAdLoaded() {
                // Nothing to do.
            }

            override fun onAdClosed() {
                // Nothing to do.
            }
        }
    }

    abstract fun isAdEnabled(): Boolean
    abstract fun getAdUnitId(): String
    open fun getTrafficSource(): String = "organic"
}
