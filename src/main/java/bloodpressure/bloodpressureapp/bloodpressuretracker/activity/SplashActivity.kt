package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.ads.adInitCoroutine
import app.ads6.OpenAdLoader
import app.alarm.UserPrefs
import app.splash.ui.BaseSplashActivity
import app.ui.actions.SplashNotificationPermissionCoroutine
import app.ui.actions.SplashResultHandler
import app.ui.actions.SplashSdkThunk
import app.util.AdIds
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.databinding.ActivitySplashBinding
import com.airbnb.lottie.LottieCompositionFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The launcher: shows the logo and motto, a card of the newest stored record, then opens the
 * language guide on the first run and the main screen once the guide is done.
 */
class SplashActivity : BaseSplashActivity() {

    val binding: ActivitySplashBinding by lazy {
        ActivitySplashBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override val resultStub: ViewStub
        get() = binding.resultStub

    var canShowAd = false
    var hasShownAd = false

    override fun getLogoView(): AppCompatImageView = binding.logo

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView(savedInstanceState: Bundle?) {
        animateIntro(binding.logo, binding.motto)
        LottieCompositionFactory.fromRawRes(this, R.raw.splash_loading).addListener(SplashResultHandler(this))
        lifecycleScope.launch(Dispatchers.IO) {
            checkShowRecordCard()
        }
        // The ads SDK starts here; once it is ready the queued ad loads run (AdviceItem), the open-app ad's first.
        OpenAdLoader.loadAd()
        lifecycleScope.launch(Dispatchers.IO) {
            adInitCoroutine(this@SplashActivity, AdIds.getAppId(), applicationContext, lifecycleScope, SplashSdkThunk(0))
        }
        lifecycleScope.launch {
            SplashNotificationPermissionCoroutine(this@SplashActivity)
        }
        lifecycleScope.launch {
            delay(SPLASH_MILLIS)
            openNext()
        }
    }

    private fun openNext() {
        if (isFinishing || isDestroyed) return
        val next = if (UserPrefs.guideFinished) MainActivity::class.java else GuideLanguageActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }

    companion object Launcher {
        /** How long the splash stays before the next screen opens. */
        const val SPLASH_MILLIS = 2000L

        /** Java callers reach the companion under this name. */
        @JvmField
        val Companion = Launcher
    }
}
