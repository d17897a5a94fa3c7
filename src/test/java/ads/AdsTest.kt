/*
 * Tests the app's ad wrappers under Robolectric: the global interstitial driven by tab changes,
 * the rewarded chat ad, the custom-event adapters, the global native card, the interstitial show
 * rule and the result native card. setUp points the app's context holders at the test application,
 * marks the device online, clears any StandInAds load error, builds a plain resumed activity and
 * runs the app's ads initialization. tearDown resets the state held by IntGlobalAd, RewardChatAd
 * and AdState, because that state outlives one test. A shown full-screen ad appears as a TextView
 * reading "Ad" among the decor view's children, and clicking it ends the ad.
 */
package ads

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdCallbackAdapter
import app.ads.AdInitCallback
import app.ads.adInitCoroutine
import app.ads2.AdState
import app.ads3.globalAdTabChangeCoroutine
import app.ads5.IntGlobalAd
import app.ads5.ResultNativeAd
import app.ads5.RewardChatAd
import app.aichat.dialog.RewardAdLoadCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.android.module.aidoctor.R
import com.android.module.aidoctor.ui.AiChatActivity
import app.measure.HeartRateResultActivity
import com.android.module.bs.ui.BSResultActivity
import app.ui.actions.SplashSdkThunk
import app.data.base.AppContextHolder
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.StandInAdHost
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.meta.ads.internal.BaseCEAdInterstitial
import com.meta.ads.internal.BaseCEAdRewarded
import com.meta.ads.internal.BaseCEAdxInterstitial
import com.meta.ads.internal.BaseCEAdxRewarded
import com.google.android.libraries.ads.mobile.sdk.StandInAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.Online
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signature.ProcessExit
import java.time.Duration

/** The app's full-screen ad wrappers over the ads SDK stand-in, after the app's own ads initialization. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Host for the interstitial and custom-event shows. A new one is built in each setUp.
     */
    private lateinit var activity: AppCompatActivity
    /**
     * Labels that the recorder appends in call order. Tests compare the whole list, so a missing,
     * extra or reordered callback fails them.
     */
    private val events = mutableListOf<String>()

    /**
     * Each callback appends only the label written here, so a label names its callback only
     * through this mapping: onAdDismissed gives "requested", onAdImpression gives "loaded",
     * onConsentChanged gives "showing:<flag>" and onAdLoaded gives "impression".
     */
    private val recorder = object : AdCallbackAdapter() {
        override fun onAdLoaded() { events += "impression" }
        override fun onAdFailed(error: String?) { events += "failed:$error" }
        override fun onAdImpression(context: android.content.Context?) { events += "loaded" }
        override fun onAdClosed() { events += "closed" }
        override fun onAdDismissed(context: android.content.Context?) { events += "requested" }
        override fun onConsentChanged(gDPRApplicable: Boolean) { events += "showing:$gDPRApplicable" }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as Application
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        // An online device: the global interstitial asks for no ad offline.
        Online.connect(app)
        // No load error is set while the init and the activity run, so their loads succeed unless
        // a test sets an error afterwards.
        StandInAds.loadError = null
        // setup() drives create, start and resume, so ads are shown over a resumed activity.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app's ads initialization: MobileAds answers, then queued loads may run.
        runBlocking { adInitCoroutine(app, "app-id", app, CoroutineScope(Dispatchers.Main), SplashSdkThunk(0)) }
        // Runs what the init posted to the main looper before any test starts asking for ads.
        idle()
    }

    /**
     * Ad objects keep a loaded ad, a listener, an activity and the showing flag across tests in
     * one JVM. Each reset is needed so the next test starts with no ready ad and no stale
     * callback.
     */
    @After
    fun tearDown() {
        StandInAds.loadError = null
        IntGlobalAd.destroyAd()
        IntGlobalAd.setListener(null)
        RewardChatAd.destroyRewardedAd()
        RewardChatAd.loadCallback = null
        RewardChatAd.activity = null
        AdState.isAdShowing = false
    }

    /**
     * Five rounds of 200 ms advance the main looper by 1 s in total, and each round runs the tasks
     * that fall due within it.
     */
    private fun idle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
    }

    /**
     * Looks only at the direct children of the decor view and returns the first TextView whose
     * text is exactly "Ad". A nested one is not found, and null means no ad is shown.
     */
    private fun placeholder(on: android.app.Activity = activity): TextView? {
        val root = on.window.decorView as ViewGroup
        return (0 until root.childCount).map { root.getChildAt(it) }
            .firstOrNull { it is TextView && it.text.toString() == "Ad" } as TextView?
    }

    @Test
    fun interstitialLoadsOnTabChangeShowsPlaceholderAndCallsBackInOrder() {
        // The listener is set before the load, so the load callbacks are recorded as well.
        IntGlobalAd.setListener(recorder)
        // As the asserts read it, true asks for an ad and shows nothing.
        globalAdTabChangeCoroutine(activity, true)
        idle()
        assertTrue(IntGlobalAd.isAdReady())
        assertNull(placeholder())

        // False shows the ready ad right away: the placeholder is found without idling.
        globalAdTabChangeCoroutine(activity, false)
        val ad = placeholder()
        assertNotNull("the interstitial placeholder is shown", ad)
        assertTrue(AdState.isAdShowing)

        // The click ends the ad, and the idle lets the close callbacks run.
        ad!!.performClick()
        idle()
        // Traced through the recorder, this order is onAdDismissed, onAdImpression,
        // onConsentChanged(true), onAdLoaded, onAdClosed.
        assertEquals(listOf("requested", "loaded", "showing:true", "impression", "closed"), events)
        assertNull(placeholder())
        // A shown ad is used up, so none is ready after it closes.
        assertFalse(IntGlobalAd.isAdReady())
        assertFalse(AdState.isAdShowing)
    }

    @Test
    fun failedLoadIsReportedAndTheNextTabChangeAsksAgain() {
        IntGlobalAd.setListener(recorder)
        // The message given here reaches onAdFailed, which gives the "failed:No fill" label.
        StandInAds.setLoadError(3, "No fill")
        // Counts the requests made so far, including any from setUp, so only this test's requests
        // are compared.
        val before = StandInAds.requestedUnits.size
        globalAdTabChangeCoroutine(activity, true)
        idle()
        assertEquals(listOf("requested", "failed:No fill"), events)
        assertFalse(IntGlobalAd.isAdReady())
        // Loading has ended after the failure, which lets the next tab change ask again.
        assertFalse(IntGlobalAd.isLoading)

        // With no ready ad, a show does nothing.
        globalAdTabChangeCoroutine(activity, false)
        assertNull("nothing to show", placeholder())

        StandInAds.loadError = null
        globalAdTabChangeCoroutine(activity, true)
        idle()
        // One failed request plus one retry gives before + 2, so the show in between asked for no
        // ad.
        assertEquals(before + 2, StandInAds.requestedUnits.size)
        assertTrue(IntGlobalAd.isAdReady())
    }

    @Test
    fun rewardedChatAdShowsOnceLoadedAndGrantsTheReplyOnlyWhenEarned() {
        // The chat screen's setup runs a signature check that ends the process under Robolectric: the
        // ad's callbacks are joined to it here as its reply's "show the answer" tap joins them
        // (ChatItemClickListener), behind the check, with the screen resumed.
        val chat = Robolectric.buildActivity(AiChatActivity::class.java).get()
        chat.setContentView(R.layout.activity_ai_chat)
        (chat.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        // Counts onComplete calls, that is, the replies granted.
        var rewards = 0
        RewardChatAd.rewardCallback = object : AdInitCallback {
            override fun onComplete() { rewards++ }
        }
        // This callback shows the ad once it loads: the placeholder appears after loadAd without
        // any show call.
        RewardChatAd.loadCallback = RewardAdLoadCallback(chat)
        RewardChatAd.loadAd(chat)
        idle()
        val ad = placeholder(chat)
        assertNotNull("the rewarded placeholder is shown once loaded", ad)
        // The ad is shown, but nothing is granted until it is clicked.
        assertEquals(0, rewards)

        ad!!.performClick()
        idle()
        assertEquals(1, rewards)
        // No ad is held once it has been shown.
        assertNull(RewardChatAd.pendingAd)

        // Heard by a listener of its own: the showing ad's impression is no close; the close comes when it goes.
        RewardChatAd.loadCallback = recorder
        // With the recorder as loadCallback, the load shows nothing by itself, and showWithDelay
        // with a delay of 0 shows the ad.
        RewardChatAd.loadAd(chat)
        idle()
        RewardChatAd.showWithDelay(chat, 0L)
        idle()
        // The message prints all events if the check fails.
        assertTrue(events.toString(), "impression" in events && "closed" !in events)
        placeholder(chat)!!.performClick()
        idle()
        assertEquals("closed", events.last())
    }

    /** The host's side of a custom-event load: it takes the loaded adapter and answers with [shown]. */
    private class CustomEventHost<A, C>(private val shown: C) : MediationAdLoadCallback<A, C> {
        /**
         * Each onSuccess appends the ad it got. A list of exactly the adapter proves one success,
         * with the adapter itself passed as the loaded ad.
         */
        val loaded = mutableListOf<A>()
        override fun onFailure(adError: AdError) { fail("load failed") }
        /**
         * Hands back the callback given to the constructor as the host's answer to a successful
         * load.
         */
        override fun onSuccess(ad: A): C = shown.also { loaded += ad }
    }

    @Test
    fun customEventAdaptersKeepTheirLoadedAdAndShowIt() {
        // Host setting for the loads that follow. The finally block resets it even if an assertion
        // throws, so later tests don't inherit it.
        StandInAdHost.fill()
        try {
            val params = Bundle().apply { putString("parameter", "1/2") }
            // Each adapter loads, then shows, then its placeholder is clicked away. This way the
            // next pass finds only its own placeholder.
            for (adapter in listOf(object : BaseCEAdInterstitial() {}, object : BaseCEAdxInterstitial() {})) {
                // The callback's lambda fails the test if it is ever called.
                val host = CustomEventHost<MediationInterstitialAd, MediationInterstitialAdCallback>(MediationInterstitialAdCallback { fail("show failed") })
                adapter.loadInterstitialAd(MediationInterstitialAdConfiguration(activity, params), host)
                idle()
                assertEquals(listOf(adapter), host.loaded)
                adapter.showAd(activity)
                placeholder()!!.performClick()
            }
            for (adapter in listOf(object : BaseCEAdRewarded() {}, object : BaseCEAdxRewarded() {})) {
                val host = CustomEventHost<MediationRewardedAd, MediationRewardedAdCallback>(MediationRewardedAdCallback { fail("show failed") })
                adapter.loadRewardedAd(MediationRewardedAdConfiguration(activity, params), host)
                idle()
                assertEquals(listOf(adapter), host.loaded)
                adapter.showAd(activity)
                placeholder()!!.performClick()
            }
        } finally {
            StandInAdHost.failLoads(null)
        }
    }

    @Test
    fun addRecordScreenShowsTheGlobalNativeAdCard() {
        // setup() runs the screen's whole start, and the idle lets its native ad load and bind.
        val screen = Robolectric.buildActivity(BPAddRecordActivity::class.java).setup().get()
        idle()
        val layout = screen.binding.nativeAdLayout
        assertEquals(View.VISIBLE, layout.visibility)
        // The card is expected as the layout's first child, with its headline reading "Ad" and an
        // ad bound.
        val card = layout.getChildAt(0) as NativeAdView
        assertEquals("Ad", (card.headlineView as TextView).text.toString())
        assertNotNull(card.nativeAd)
    }

    @Test
    fun interstitialRuleSaysNoWithoutAReadyAdAndYesOnceOneLoaded() {
        val screen = Robolectric.buildActivity(BPAddRecordActivity::class.java).setup().get()
        // Synchronized because the rule's answer may arrive on a thread other than the test's.
        val answers = java.util.Collections.synchronizedList(mutableListOf<Boolean>())
        // Each of 20 rounds sleeps 50 ms of real time and advances the main looper by 100 ms. This
        // gives work on background threads and on the main looper time to finish.
        fun settle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        // Nothing has been loaded yet, so the only answer expected is false.
        screen.checkGlobalInterstitialAdShow(300L) { answers += it }
        settle()
        assertEquals(listOf(false), answers.toList())

        // Loads an ad, so the same check now answers true and appends it after the earlier false.
        globalAdTabChangeCoroutine(screen, true)
        idle()
        screen.checkGlobalInterstitialAdShow(300L) { answers += it }
        settle()
        assertEquals(listOf(false, true), answers.toList())
    }


    @Test
    fun resultScreensShowTheResultNativeCardOnceItLoadsAndReleaseItWhenGone() {
        val controller = Robolectric.buildActivity(HeartRateResultActivity::class.java)
        // Runs create and catches the process exit instead of letting it end the test run.
        val exit = ProcessExit.of { controller.create() }
        assertTrue("the screen's signature check ends the process", exit is ProcessExit.Trapped)
        // Behind the check: the screen's own line that binds its ad card, with no ad loaded yet.
        val screen = controller.get()
        val container = screen.binding.adContainer
        // No ad is loaded before binding, so bindLayout has to request one itself.
        assertFalse(ResultNativeAd.hasNativeAd())
        ResultNativeAd.bindLayout(screen, container)
        idle()
        val card = container.getChildAt(0) as NativeAdView
        assertEquals("Ad", (card.headlineView as TextView).text.toString())
        assertEquals(View.VISIBLE, card.visibility)
        // Called with the card already shown. Nothing is checked after it.
        ResultNativeAd.renderPending(screen)

        // The blood-sugar result binds its card the same way; going before the ad arrives, it lets go
        // of the card's listener, so a late ad is not put in a gone screen.
        val bs = Robolectric.buildActivity(BSResultActivity::class.java)
        assertTrue(ProcessExit.of { bs.create() } is ProcessExit.Trapped)
        // Binding registers a listener on ResultNativeAd that waits for the ad.
        ResultNativeAd.bindResult(bs.get(), bs.get().binding.layoutAd)
        assertNotNull(ResultNativeAd.listener)
        (bs.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        // Destroying the screen before any ad arrives clears that listener.
        bs.destroy()
        assertNull(ResultNativeAd.listener)
    }
}
