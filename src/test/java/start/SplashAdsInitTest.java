/*
 * Checks that ad loads asked for before the ads SDK is ready are held back and then run once
 * SplashActivity's setup initializes it. It resets AdSimpleManager's initialized flag, queues a
 * block through BaseAdManager.runWhenInitialized that must not run yet, then polls after setup
 * until the block has run and the flag is true.
 */
package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdSimpleManager;
import app.ads2.BaseAdManager;
import app.data.base.AppContextHolder;
import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity;

/** The splash starts the ads SDK; ad loads asked for before that wait and run once it is ready. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdsInitTest {

    @Test
    public void splashInitializesAdsAndRunsQueuedLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.application = app;
        AppContextHolder.setAppContext(app);
        // The flag is process-wide and may be left true by an earlier test; without the reset, the
        // block could run at once and the assertFalse would fail.
        AdSimpleManager.INSTANCE.getInitialized().set(false);
        AtomicBoolean loaded = new AtomicBoolean();
        BaseAdManager.runWhenInitialized(() -> { loaded.set(true); return null; });
        assertFalse(loaded.get());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Up to 20 rounds, each a 25 ms sleep plus 50 ms of looper time, stopping early once the
        // block has run.
        for (int i = 0; i < 20 && !loaded.get(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(AdSimpleManager.INSTANCE.getInitialized().get());
        assertTrue(loaded.get());
    }
}
