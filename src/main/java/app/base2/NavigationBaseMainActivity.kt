package app.base2

import ads.GlobalNativeAd
import ads.InterstitialAdState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import app.util.AppContextProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.OnGlobalNativeAdShowListener
import app.support.SystemBars

/**
 * Base activity with interstitial checks and global native ad helpers.
 */
abstract class NavigationBaseMainActivity : AdsBaseActivity() {

    companion object {
        const val defaultCount = 0

        /** Interstitial check after a 300 ms delay. */
        @JvmStatic
        fun NavigationBaseMainActivity.checkInterstitialAdShow(callback: (isShowInterstitialAd: Boolean) -> Unit) {
            checkGlobalInterstitialAdShow(300, callback)
        }
    }

    var activity: BPAddRecordActivity? = null

    /** The screen's name in its analytics events. */
    open fun pageName(): String = ""

    /**
     * Reports through [isShowInterstitialAd] whether an interstitial ad may be shown.
     * When interstitials are available, it waits [delayedTime] ms and for the resumed state
     * before reporting true; otherwise it reports false while the activity is alive.
     */
    fun checkGlobalInterstitialAdShow(
        delayedTime: Long,
        isShowInterstitialAd: (isShowInterstitialAd: Boolean) -> Unit,
    ) {
        // The false result is reported straight from this coroutine without waiting for the
        // resumed state. Only the true result waits for the delay and for the resumed state.
        lifecycleScope.launch(Dispatchers.Main) {
            if (InterstitialAdState.config.isEnabled() && InterstitialAdState.canShow) {
                delay(delayedTime)
                // The activity can start finishing during the delay. Checking here drops the
                // callback instead of waiting for a resume that may never come.
                if (isFinishing || isDestroyed) {
                    return@launch
                }
                lifecycle.withResumed {
                    isShowInterstitialAd(true)
                }
            } else {
                if (!isFinishing && !isDestroyed) {
                    isShowInterstitialAd(false)
                }
            }
        }
    }
    val layoutSlot: Int = 2

    /**
     * Global listener for native ad events.
     * Shows the ad in the activity's ad layout and resizes the ad container.
     */
    private val globalAdListener: GlobalNativeAdShowListener by lazy {
        GlobalNativeAdShowListener(this)
    }

    inner class GlobalNativeAdShowListener(
        private val host: NavigationBaseMainActivity
    ) : OnGlobalNativeAdShowListener() {

        override fun onShowAd() {
            activity?.run {
                val nativeAdLayout = binding.nativeAdLayout
                host.lifecycleScope.launchWhenResumed {
                    GlobalNativeAd.show(
                        host,
                        nativeAdLayout,
                        host.layoutSlot,
                        null
                    )
                    // activity is read again here rather than reusing the outer run receiver.
                    host.activity?.run {
                        val adContainer = binding.adContainer
                        adContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            // Pin the container to its current measured height
                            val containerHeight = adContainer.height
                            // A height of 0 means the container has not been laid out yet, so its
                            // current layout height is left alone.
                            if (containerHeight > 0) {
                                this.height = containerHeight
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        SystemBars.applyImmersiveMode(this)
        // Register the native ad listener while an activity is attached
        if (activity != null) {
            // The listener and loader are global, so the activity that resumes last takes them
            // over.
            GlobalNativeAd.showListener = globalAdListener
            // An existing loader is kept. loader.value is used only when none is set yet.
            GlobalNativeAd.currentLoader = GlobalNativeAd.currentLoader ?: GlobalNativeAd.loader.value
            // An ad that has already loaded is shown at once.
            if (GlobalNativeAd.currentLoader?.isLoaded() == true) {
                GlobalNativeAd.showListener?.onShowAd()
            }
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            lifecycleScope.launch {
                // The screen is updated again 200 ms after focus returns. Losing focus does
                // nothing.
                delay(200)
                SystemBars.applyImmersiveMode(this@NavigationBaseMainActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity != null) {
            // The loader is cleared and reloaded so the next screen starts from a new ad. A failed
            // load is printed, not rethrown, so onDestroy still completes.
            GlobalNativeAd.currentLoader?.let {
                it.loadTime = 0L
                it.nativeAd = null
                try {
                    it.load(AppContextProvider.get())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
