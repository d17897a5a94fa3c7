/*
 * Tests the open-app ad path. Running SplashActivity loads the ad through OpenAdLoader, and the
 * splash then starts the next screen and finishes, whatever the load's result. A WelcomeActivity
 * built afterwards shows the loaded ad as a TextView reading "Ad" over its decor view. With a load
 * error set, no ad is held and the welcome screen finishes after its wait. setUp runs no ads
 * initialization of its own, because the splash runs it. tearDown clears OpenAdLoader's listener
 * and ad so the next test starts with none.
 */
package ads

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.ads2.AdState
import app.ads6.OpenAdLoader
import app.data.base.AppContextHolder
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity
import com.google.android.libraries.ads.mobile.sdk.StandInAds
import network.Online
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The splash asks for the open-app ad; the welcome screen shows it when it loaded, and the app goes on when none did. */
@RunWith(RobolectricTestRunner::class)
class OpenAdSplashTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as Application
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        Online.connect(app)
    }

    @After
    fun tearDown() {
        StandInAds.loadError = null
        OpenAdLoader.listener4 = null
        OpenAdLoader.destroyInterstitialAd(RuntimeEnvironment.getApplication())
        AdState.isAdShowing = false
    }

    /**
     * Thirty rounds, each sleeping 20 ms of real time and advancing the main looper by 100 ms.
     * That is about 0.6 s of real time and 3 s of looper time for the load and the splash's
     * hand-off.
     */
    private fun runSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(30) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The splash goes on to the next screen either way.
        assertNotNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
        return splash
    }

    /**
     * Checks only the direct children of the decor view for a TextView reading exactly "Ad".
     */
    private fun adShownOver(welcome: WelcomeActivity): Boolean {
        val root = welcome.window.decorView as ViewGroup
        return (0 until root.childCount).any { (root.getChildAt(it) as? TextView)?.text?.toString() == "Ad" }
    }

    @Test
    fun splashLoadsTheOpenAdAndTheWelcomeScreenShowsIt() {
        runSplash()
        assertTrue(OpenAdLoader.isAdAvailable())

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // 400 ms of looper time is all the welcome screen gets to show the ready ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(adShownOver(welcome))
        assertTrue(OpenAdLoader.isShowingAd())
    }

    @Test
    fun withNoAdLoadedTheSplashGoesOnAndTheWelcomeScreenClosesWithoutOne() {
        StandInAds.setLoadError(3, "No fill")
        runSplash()
        assertFalse(OpenAdLoader.isAdAvailable())
        // The failed load leaves no ad object behind, not just one that is unavailable.
        assertNull(OpenAdLoader.interstitialAd)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Runs half a second past WelcomeActivity.WAIT_MILLIS, so the close made by the wait has
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WAIT_MILLIS + 500))
        assertFalse(adShownOver(welcome))
        assertTrue(welcome.isFinishing)
    }
}
