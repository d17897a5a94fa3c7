package records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peppa.widget.picker.NumberPickerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity;
import databinding.RecordPickerBinding;

/**
 * The blood-pressure add screen: the stage follows the wheels, a reading whose systolic is not above
 * its diastolic is flagged and kept, a valid one is saved and its result opens in place of the screen.
 * (It is not stored: the reading table's name is a hidden string, see README "Known limits".)
 */
@RunWith(RobolectricTestRunner.class)
public class BpAddRecordTest {

    private static void turn(NumberPickerView wheel, int value) {
        wheel.smoothScrollToValue(wheel.getValue(), value - 20, true); // the wheels start at 20
    }

    @Test
    public void flagsSystolicNotAboveDiastolicThenSavesAValidReading() throws Exception {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        BPAddRecordActivity add = Robolectric.buildActivity(BPAddRecordActivity.class).setup().get();
        RecordPickerBinding wheels = add.getBinding().recordPicker.getBinding();
        ViewGroup decor = (ViewGroup) add.getWindow().getDecorView();

        assertEquals(add.getString(R.string.ui_bp_level_normal), add.getBinding().tvStage.getText().toString()); // 120/80
        turn(wheels.diastolicPicker, 125); // systolic stays 120
        int before = decor.getChildCount();
        add.getBinding().btnSave.performClick();
        assertEquals(before + 1, decor.getChildCount());
        assertEquals(add.getString(R.string.ui_systolic_above_diastolic),
                ((TextView) decor.getChildAt(before)).getText().toString());
        assertFalse(add.isFinishing());

        turn(wheels.systolicPicker, 165);
        turn(wheels.diastolicPicker, 100);
        assertEquals(add.getString(R.string.ui_bp_level_hypertension), add.getBinding().tvStage.getText().toString());
        add.getBinding().btnSave.performClick();
        for (int i = 0; i < 40 && !add.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(add.isFinishing());
        assertEquals(BPResultActivity.class.getName(),
                shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals(165, add.getRecord().getSystolic());
        assertEquals(100, add.getRecord().getDiastolic());
    }
}
