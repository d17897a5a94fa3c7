package signature;

import static org.junit.Assert.assertTrue;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryWithTrackerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen's inline signature check ends the process when the app's certificate does not match. */
@RunWith(RobolectricTestRunner.class)
public class SignatureCheckTest {

    @Test
    public void screenSetupEndsTheProcessWithoutTheRightSignature() {
        Throwable exit = ProcessExit.of(() -> Robolectric.buildActivity(HistoryWithTrackerActivity.class).setup());
        assertTrue("expected the process to end, got " + exit, exit instanceof ProcessExit.Trapped);
    }
}
