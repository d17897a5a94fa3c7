/*
 * Builds WelcomeActivity under Robolectric with no open-app ad prepared and checks that it
 * finishes by itself once WelcomeActivity.WAIT_MILLIS has passed. The main looper only moves when
 * the test idles it. Delayed work in the activity therefore runs only inside the two idleFor
 * calls, which bracket the wait.
 */
package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.base.AppContextHolder;
import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity;

/** The screen shown on the return from the background: with no open-app ad ready it closes after its wait. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    @Test
    public void closesByItselfWhenNoAdIsReady() {
        Application app = RuntimeEnvironment.getApplication();
        // Both application holders are filled before the activity is built, so code run at its
        // creation finds a context.
        AppContextProvider.application = app;
        AppContextHolder.setAppContext(app);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(WelcomeActivity.isOpened);
        // Stopping 500 ms short of the wait (for a wait of 3000 ms, at 2500 ms) must leave the
        // screen open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WAIT_MILLIS - 500));
        assertFalse(welcome.isFinishing());
        // The extra 1000 ms brings the total to WAIT_MILLIS + 500, past the wait. The half-second
        // margin on each side keeps small scheduling offsets from changing either assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(welcome.isFinishing());
    }
}
