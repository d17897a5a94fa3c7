/*
 * Runs the language-selection step of the onboarding guide: it lays out the language list and an
 * ad card, logs show and next events, and moves on to GuideActivity. initView adjusts the layout,
 * sets the adapter, starts background logging and placement preloading, and registers the activity
 * as ActivityHost.current until onDestroy clears it. Ads arrive through callback: a load marks a
 * pending move onward that onResume carries out, and an impression calls loadAd. loadAd binds the
 * LanguageGuideCardB ad at most once, guarded by adShown. loadFallbackAd binds LanguageGuideCardA
 * instead and hides the mask, which makes back navigation work.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild

import app.ads.AdCallbackAdapter

import app.ads6.LanguageGuideCardB
import app.ads6.LanguageGuideCardA

import reporting.ErrorReporter

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import app.base2.BaseActivity

import bloodpressure.bloodpressureapp.bloodpressuretracker.R

import clicks.setOnDebouncedClickListener

import config.AdLayoutConfig

import databinding.ActivityGuideLanguageBinding

import device.DeviceInfo

import guide.GuideState

import app.guide.GuideActionHandler
import app.guide.LanguageGuideCallback

import host.ActivityHost

import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import locale.LocaleConfig
import locale.LocaleUtils

import org.jetbrains.anko.startActivity

import preload.PlacementLoader

import app.alarm.UserPrefs

import guard.ActivityGuard

import signature.SignatureCheck as SignatureChecker
import viewbinding.ActivityBindingDelegate
import views.ViewFinder
import androidx.activity.ComponentActivity

import strings.StringDecoder

import app.util5.TextUtils2

class GuideLanguageActivity: BaseActivity(), ActivityHost {

    /**
     * The binding is built from the activity's root view, so the layout from getLayoutId must be
     * in place before binding is first read.
     */
    val binding: ActivityGuideLanguageBinding by ActivityBindingDelegate { activity: ComponentActivity ->
        ActivityGuideLanguageBinding.bind(ViewFinder.findRootView(activity))
    }

    override fun getLayoutId(): Int = R.layout.activity_guide_language

    /**
     * Set once the LanguageGuideCardB ad is bound. It blocks rebinding in loadAd and updateLayout,
     * and lets markPendingShow schedule the move onward.
     */
    private var adShown: Boolean = false

    /**
     * Set by markPendingShow after an ad load. onResume consumes it once and calls
     * goToGuide(false), which skips the transition animation.
     */
    private var pendingShowOnResume = false

    override fun initView(savedInstanceState: Bundle?) {
        // A user counts as new when the full-width ad layout is on or GuideState allows the next
        // step. New users keep the next arrow; others have it hidden and get LanguageGuideCallback
        // instead.
        val newUser = AdLayoutConfig.isFullWidth() || GuideState.canShowNext(applicationContext)

        ActivityGuard.attach(this)

        // Compares a slice of the app signature with the expected value
        try {
            // Takes the 31 characters from index 188 up to 219. A shorter signature throws, and
            // the catch below turns that into a failure.
            val signature = SignatureChecker.getSignature(this).substring(188, 219)
            val actualBytes = signature.toByteArray(Charsets.UTF_8)
            val expectedBytes = "".toByteArray(Charsets.UTF_8)
            // The parity of the current time picks one of two comparisons: a prefix compare of
            // random length, or a full array compare.
            if (System.currentTimeMillis() % 2 == 0L) {
                // checkLength is random in [0, half the byte count), and the loop compares indices
                // 0 through checkLength inclusive.
                val checkLength = SignatureChecker.random.nextInt(0, actualBytes.size / 2)
                var index = 0
                var result: Int
                // result ends as 134217728 when every compared byte matched, and as 16 at the
                // first mismatch. Only 134217728 makes the xor below zero, so only a full prefix
                // match avoids fail.
                while (true) {
                    if (index > checkLength) {
                        result = 134217728
                        break
                    }
                    if (actualBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }

        ActivityHost.current = this
        // Full-width mode removes the loading animation, the ad label, the corner radius and the
        // card and container margins, so the ad spans the screen.
        if (AdLayoutConfig.isFullWidth()) {
            binding.lottieLoading.visibility = View.GONE
            binding.tvAdLabel.visibility = View.GONE
            binding.cardAd.radius = 0f
            val cvLP = binding.cardAd.layoutParams as ConstraintLayout.LayoutParams
            cvLP.marginStart = 0
            cvLP.marginEnd = 0
            binding.cardAd.layoutParams = cvLP

            val flAdContainerLP = binding.adContainer.layoutParams as FrameLayout.LayoutParams

            flAdContainerLP.marginStart = 0
            flAdContainerLP.marginEnd = 0
            flAdContainerLP.bottomMargin = 0
            binding.adContainer.layoutParams = flAdContainerLP
        }

        // Short screens get ad_bottom_margin on the ad card. This runs after the full-width block,
        // so it overrides that block's card params only in the bottom margin.
        if (DeviceInfo.isShortScreen()) {
            val adContainerLP = binding.cardAd.layoutParams as ConstraintLayout.LayoutParams
            adContainerLP.bottomMargin = resources.getDimensionPixelOffset(R.dimen.ad_bottom_margin)
            binding.cardAd.layoutParams = adContainerLP
        }

        // Called with false, so no ad is bound here. It only shows the arrow, sets the layout
        // direction and sets the guide text.
        updateLayout(false)

        binding.rvLanguage.adapter = GuideLanguageAdapter(this, newUser, GuideActionHandler(this, 0))

        // Event logging and placement preloading run on the IO dispatcher. Each logEvent is
        // wrapped in try/catch, so a failing report does not stop the preload.
        lifecycleScope.launch(Dispatchers.IO) {
            val context: Context = this@GuideLanguageActivity
            if (context.applicationContext != null) {
                val appContext = context.applicationContext
                val detail = DeviceInfo.getEventDetail(appContext)
                try {
                    ErrorReporter.logEvent(appContext, "guide_lang_show", detail)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The _first event is logged only when addFbEventRecord returns true for its key.
                if (UserPrefs.addFbEventRecord("guide_lang_show_first")) {
                    val firstDetail = DeviceInfo.getEventDetail(appContext)
                    try {
                        ErrorReporter.logEvent(appContext, "guide_lang_show_first", firstDetail)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                PlacementLoader.prepare(context.applicationContext, StringDecoder.decode("", ""))
                PlacementLoader.load(context.applicationContext, StringDecoder.decode("", ""))
            }
        }

        // Runs after updateLayout(false) made the arrow visible, so returning users end up with
        // the arrow hidden. They rely on the listener2 callback, which onDestroy clears.
        if (!newUser) {
            val callback = LanguageGuideCallback(this)
            LanguageGuideCardA.listener2 = callback
            binding.ivNext.visibility = View.GONE
        }

        // The 600 ms debounce keeps quick repeated taps from each calling goToGuide.
        binding.ivNext.setOnDebouncedClickListener(600L) {
            goToGuide(true)
        }

        try {
            // Draws content behind the system bars with stable insets and dark navigation bar
            // icons. A failure here is only logged.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getContentView(): View? {
        // Returns null on full-screen devices below Android 11 (R); otherwise returns the title
        // view.
        if (DeviceInfo.isFullScreenDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null
        }
        return binding.tvTitle
    }

    /**
     * poButton is true for the arrow tap and false when called from onResume, where the transition
     * animation is switched off. Both event logs share one detail value, and any exception is only
     * printed.
     */
    fun goToGuide(poButton: Boolean) {
        try {
            startActivity<GuideActivity>()

            val detail = DeviceInfo.getEventDetail(this)
            try {
                ErrorReporter.logEvent(this, "guide_lang_next", detail)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (UserPrefs.addFbEventRecord("guide_lang_next_first")) {
                try {
                    ErrorReporter.logEvent(this, "guide_lang_next_first", detail)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!poButton) {
                overridePendingTransition(0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A true ocAdShow binds the LanguageGuideCardB ad only when none is bound yet and one is
     * ready. The layout direction follows the locale, and the guide text always uses
     * LocaleConfig.defaultLocale.
     */
    fun updateLayout(ocAdShow: Boolean) {
        binding.ivNext.visibility = View.VISIBLE
        if (ocAdShow && !adShown && LanguageGuideCardB.instance.hasNativeAd()) {
            loadAd()
        }
        if (LocaleUtils.isRtl(this)) {
            binding.layoutRoot.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            binding.layoutRoot.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        binding.tvGuideText.text = TextUtils2.getLocalizedString(this, R.string.KEY_gdCardGuide22, LocaleConfig.defaultLocale)
    }

    /**
     * Sets listener3 before checking for an ad, so a later load or impression can reach this
     * activity. If no ad is ready, the loading state stays as it is.
     */
    fun loadAd() {
        if (adShown) {
            return
        }

        LanguageGuideCardB.listener3 = callback
        val adUtils = LanguageGuideCardB.instance
        if (adUtils.hasNativeAd()) {
            binding.lottieLoading.visibility = View.GONE
            binding.cardAd.visibility = View.VISIBLE
            binding.adBackground.visibility = View.VISIBLE
            val adContainer = binding.adContainer
            adUtils.bindGuide(this, adContainer, binding.tvAdLabel, AdLayoutConfig.isFullWidth())
            adShown = true
        }
    }

    /**
     * Unlike loadAd, this has no adShown guard. It also hides maskView and the header, which lets
     * onBackPressed go through.
     */
    fun loadFallbackAd() {
        val adUtils = LanguageGuideCardA.instance
        if (adUtils.hasNativeAd()) {
            binding.lottieLoading.visibility = View.GONE
            binding.cardAd.visibility = View.VISIBLE
            binding.adBackground.visibility = View.VISIBLE
            binding.maskView.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE
            val adContainer = binding.adContainer
            adUtils.bindGuide(this, adContainer, binding.tvAdLabel, AdLayoutConfig.isFullWidth())
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored until maskView is GONE, which only loadFallbackAd sets here.
        if (binding.maskView.visibility == View.GONE) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Clears both static listeners and ActivityHost.current so those static holders no longer
        // point at this activity, then destroys both ads. An exception is only printed.
        super.onDestroy()
        try {
            LanguageGuideCardA.listener2 = null
            LanguageGuideCardB.listener3 = null
            LanguageGuideCardA.instance.destroyAd(applicationContext)
            LanguageGuideCardB.instance.destroyAd(applicationContext)
            ActivityHost.current = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // In full-width mode the flag stays set, and no navigation happens here.
        if (pendingShowOnResume && !AdLayoutConfig.isFullWidth()) {
            pendingShowOnResume = false
            goToGuide(false)
        }
    }

    /**
     * Property initializers run during construction, before any lifecycle call, so callback
     * already exists when initView reaches loadAd.
     */
    private val callback: AdCallbackAdapter = object : AdCallbackAdapter() {

        // A loaded ad only marks the move onward; navigation waits for the next onResume.
        override fun onAdLoaded() {
            markPendingShow()
        }

        // An impression calls loadAd, which binds the ad unless one is already shown.
        override fun onAdImpression(context: Context?) {
            loadAd()
        }
    }

    /**
     * Marks the move onward only outside full-width mode, and only when an ad is shown or the
     * arrow is visible. For example, a returning user with the arrow hidden and no ad shown is not
     * moved on.
     */
    private fun markPendingShow() {
        if (!AdLayoutConfig.isFullWidth()) {
            if (adShown || binding.ivNext.visibility == View.VISIBLE) {
                pendingShowOnResume = true
            }
        }
    }
}
