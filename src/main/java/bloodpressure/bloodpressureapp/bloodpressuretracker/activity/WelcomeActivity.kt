package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.base2.BaseActivity
import app.ads6.NativeOpenResumeCard
import app.ads6.OpenAdLoader
import app.ui.actions.DelayedFullNativeAdCoroutine
import app.ui.actions.DelayedWelcomeFinishCoroutine
import app.ui.actions.WelcomeActivityCallback
import app.ui.actions.WelcomeAdListener
import app.ui.actions.WelcomeHandleOpenAdCoroutine
import app.ui.actions.WelcomeNativeAdCoroutine
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shown when the app comes back from the background: the open-app ad screen. It closes by itself
 * after [WAIT_MILLIS] unless an ad shows.
 */
class WelcomeActivity : BaseActivity() {

    class Views(val rootView: FrameLayout)

    val binding by lazy { Views(findViewById(R.id.welcome_root)) }

    var adJob: Job? = null
    var loadingJob: Job? = null
    var adLoaded = false

    override fun getLayoutId(): Int = R.layout.activity_welcome

    override fun initView(savedInstanceState: Bundle?) {
        isOpened = true
        // Open-app ad events close this screen (WelcomeActivityCallback); a ready ad shows after 300 ms.
        OpenAdLoader.listener4 = WelcomeActivityCallback(this)
        // Without an open-app ad the native card's events do (WelcomeAdListener): a ready card shows after 300 ms, else one is asked for.
        NativeOpenResumeCard.nativeCallback = WelcomeAdListener(this)
        if (OpenAdLoader.isAdAvailable()) {
            adJob = lifecycleScope.launch { WelcomeHandleOpenAdCoroutine(this@WelcomeActivity) }
        } else if (NativeOpenResumeCard.instance.hasNativeAd()) {
            adJob = lifecycleScope.launch { DelayedFullNativeAdCoroutine(this@WelcomeActivity).run() }
            return
        } else {
            NativeOpenResumeCard.instance.loadAd(this)
        }
        loadingJob = lifecycleScope.launch { DelayedWelcomeFinishCoroutine(WAIT_MILLIS, this@WelcomeActivity).run() }
    }

    /** Shows the loaded native card over the screen (WelcomeNativeAdCoroutine); a tap on its native_layout closes the screen. */
    fun showAd() = WelcomeNativeAdCoroutine(this)

    override fun onDestroy() {
        super.onDestroy()
        isOpened = false
        if (OpenAdLoader.listener4 is WelcomeActivityCallback) OpenAdLoader.listener4 = null
        NativeOpenResumeCard.nativeCallback = null
        isFromBackground = false
        skipWelcome = false
    }

    companion object {
        /** How long the screen waits for an ad. */
        const val WAIT_MILLIS = 3000L

        @JvmField
        var isOpened = false

        @JvmField
        var skipWelcome = false

        @JvmField
        var isFromBackground = false
    }
}
