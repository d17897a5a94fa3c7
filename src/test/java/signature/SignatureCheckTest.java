package signature;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryWithTrackerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

/** A screen's inline signature check ends the process when the app's certificate does not match. */
@RunWith(RobolectricTestRunner.class)
public class SignatureCheckTest {

    static final class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            this.status = status;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void screenSetupEndsTheProcessWithoutTheRightSignature() {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }
        });
        try {
            Robolectric.buildActivity(HistoryWithTrackerActivity.class).setup();
            fail("the screen came up past its signature check");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause != null && !(cause instanceof ExitTrapped)) {
                cause = cause.getCause();
            }
            assertTrue("expected the process to end, got " + e, cause instanceof ExitTrapped);
        } finally {
            System.setSecurityManager(before);
        }
    }
}
