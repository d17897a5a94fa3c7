/*
 * Follows the how-to-measure guide step from its Companion's startActivity call, through its
 * setup, to the Start button. The intent is captured from a set-up host activity and reused to
 * build the step, so the step gets the extras that startActivity put in. The shown flag is read
 * before and after the step's setup, which ties its change to that setup.
 */
package guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.data.base.AppContextHolder;
import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideHowToMeasureActivity;
import settings.GuideSettings;

/** The first-run guide's how-to-measure step: opened by the guide, marked shown, left by Start. */
@RunWith(RobolectricTestRunner.class)
public class GuideHowToMeasureTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // What the app's start (App, pending) sets for code without a context.
        AppContextProvider.application = app;
        // Both holders point at this test's application before any screen is built.
        AppContextHolder.setAppContext(app);
    }

    @Test
    public void guideOpensTheStepWhichIsMarkedShownAndStartLeavesIt() {
        // Robolectric records the intent this activity starts instead of launching it.
        Activity guide = Robolectric.buildActivity(Activity.class).setup().get();
        GuideHowToMeasureActivity.Companion.startActivity(guide);
        // getNextStartedActivity returns the recorded intent, whose component must name the step.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(GuideHowToMeasureActivity.class.getName(), next.getComponent().getClassName());

        // Read before the step is built, so any change to the flag comes from the step's setup.
        assertFalse(GuideSettings.INSTANCE.getHowToMeasureShown());
        ActivityController<GuideHowToMeasureActivity> controller =
                Robolectric.buildActivity(GuideHowToMeasureActivity.class, next).setup();
        GuideHowToMeasureActivity step = controller.get();
        assertTrue(GuideSettings.INSTANCE.getHowToMeasureShown());

        // Back does nothing on this step; only Start leaves it.
        step.onBackPressed();
        // Back leaves the step open.
        assertFalse(step.isFinishing());
        step.findViewById(R.id.btn_start).performClick();
        // Runs what the click posted to the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step.isFinishing());
    }
}
