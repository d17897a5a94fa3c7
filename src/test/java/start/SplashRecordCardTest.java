/*
 * Checks the splash screen's card for the newest stored reading. setUp points the context holders
 * at the application before each test. launch() sets up the splash, then gives it 20 rounds of
 * sleep and looper time for its record check to post the card. One test stores a reading and
 * expects its systolic, diastolic and level texts. The other clears the stored reading and expects
 * no card, with the logo centred vertically instead.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alarm.AppDataPrefs;
import app.data.base.AppContextHolder;
import app.support.HealthRecords;
import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity;

/** The splash's card of the newest stored reading (BaseSplashActivity.checkShowRecordCard). */
@RunWith(RobolectricTestRunner.class)
public class SplashRecordCardTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.application = app;
        AppContextHolder.setAppContext(app);
    }

    /** Launches the splash and lets its record check (an IO coroutine) post its card. */
    private static SplashActivity launch() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs all 20 rounds with no early exit, because the no-card test has nothing to wait for;
        // both tests see the same settled state.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return splash;
    }

    @Test
    public void newestBloodPressureReadingShowsItsCard() throws Exception {
        // The card is expected to show 150 and 95, with the blood_pressure_hypertension_2 level
        // text for that pair.
        HealthRecords.saveBloodPressure(72, 150, 95, System.currentTimeMillis());
        SplashActivity splash = launch();
        TextView systolic = splash.findViewById(R.id.systolic);
        // A null view means no card was added; fail gives a clearer message than the
        // NullPointerException that would follow.
        if (systolic == null) fail("no record card shown");
        assertEquals("150", systolic.getText().toString());
        assertEquals("95", ((TextView) splash.findViewById(R.id.diastolic)).getText().toString());
        assertEquals(splash.getString(R.string.blood_pressure_hypertension_2),
                ((TextView) splash.findViewById(R.id.level)).getText().toString());
    }

    @Test
    public void noStoredReadingCentresTheLogoInstead() throws Exception {
        // Empties the stored last reading so the record check finds none.
        AppDataPrefs.INSTANCE.setLastBPData("");
        SplashActivity splash = launch();
        assertNull(splash.findViewById(R.id.systolic));
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) splash.getLogoView().getLayoutParams();
        // With no card, the logo's vertical bias is exactly 0.5 (the delta is 0), which centres it
        // between its vertical constraints.
        assertEquals(0.5f, lp.verticalBias, 0f);
    }
}
