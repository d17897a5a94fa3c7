/*
 * Tests the welcome screen's native-card path when no open-app ad is ready. setUp runs the app's
 * ads initialization without the splash's open-ad request and checks that OpenAdLoader has no ad.
 * The welcome screen then asks NativeOpenResumeCard for a card and puts it as the first child of
 * its root view. A shown card stops the wait from closing the screen, and a click in the card's
 * layout closes it. With a load error set, the screen finishes early and no card is held. tearDown
 * destroys the card's ad, because the instance outlives the test.
 */
package ads

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.adInitCoroutine
import app.ads6.NativeOpenResumeCard
import app.ads6.OpenAdLoader
import app.data.base.AppContextHolder
import app.ui.actions.SplashSdkThunk
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity
import com.google.android.libraries.ads.mobile.sdk.StandInAds
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.Online
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** With no open-app ad ready, the welcome screen asks for its native card and shows it, or closes when none loads. */
@RunWith(RobolectricTestRunner::class)
class WelcomeNativeCardTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as Application
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        Online.connect(app)
        // The app's ads initialization (as the splash runs it), without asking for the open-app ad.
        runBlocking { adInitCoroutine(app, "app-id", app, CoroutineScope(Dispatchers.Main), SplashSdkThunk(0)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(OpenAdLoader.isAdAvailable())
    }

    @After
    fun tearDown() {
        StandInAds.loadError = null
        NativeOpenResumeCard.instance.destroyAd(RuntimeEnvironment.getApplication())
    }

    /**
     * Only the root's first child is checked, and null comes back when it is missing or not a
     * NativeAdView.
     */
    private fun card(welcome: WelcomeActivity): NativeAdView? =
        welcome.binding.rootView.getChildAt(0) as? NativeAdView

    /**
     * Searches the whole tree under the view, depth first, for a TextView reading exactly "Ad".
     */
    private fun hasAdBox(view: View): Boolean =
        (view as? TextView)?.text?.toString() == "Ad" ||
            (view is ViewGroup && (0 until view.childCount).any { hasAdBox(view.getChildAt(it)) })

    @Test
    fun aLoadedNativeCardShowsAndItsNativeLayoutClosesTheScreen() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Idles past WelcomeActivity.WAIT_MILLIS, so a screen still open here shows that the
        // loaded card stopped the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WAIT_MILLIS + 500))
        val card = card(welcome)
        assertNotNull("the native card is shown over the welcome screen", card)
        assertTrue(hasAdBox(card!!))
        assertFalse("the wait no longer closes the screen", welcome.isFinishing)

        // The view found by this id is clicked, and the screen finishes as a result.
        welcome.findViewById<View>(2131361973).performClick()
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun withNoFillTheScreenClosesWithoutWaiting() {
        StandInAds.setLoadError(3, "No fill")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Only 200 ms of looper time pass before the screen is expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(welcome.isFinishing)
        // The failed load leaves no native ad held.
        assertFalse(NativeOpenResumeCard.instance.hasNativeAd())
    }
}
