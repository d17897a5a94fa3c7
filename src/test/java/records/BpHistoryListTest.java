/*
 * Robolectric test that sets HistoryActivity up, pushes two readings straight into its records
 * holder and then reads the list rows back to check their values and stage labels. The text helper
 * reads one TextView of a row by id. The test measures and lays the RecyclerView out by hand so
 * that both rows have view holders before they are read.
 */
package records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord;

/**
 * The history list (HistoryActivity) shows each reading with its values and stage. No reading can
 * be stored (README "Known limits"), so the readings are handed to the screen's records as its
 * reload does.
 */
@RunWith(RobolectricTestRunner.class)
public class BpHistoryListTest {

    /**
     * Casts without a check, so the id must name a TextView inside the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void readingsOfTwoStagesAreListedWithTheirStage() {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        long now = System.currentTimeMillis();
        // The readings go in the order the rows are expected in: position 0 holds 165/100, and
        // position 1 holds the reading from an hour earlier, 112/72.
        history.getRecords().setValue(Arrays.asList(
                new UserRecord(now, 165, 100, 80),
                new UserRecord(now - 3_600_000L, 112, 72, 66)));

        RecyclerView list = history.findViewById(R.id.rv_rate);
        // Measuring and laying the list out at a fixed tall size binds holders for both positions;
        // without it findViewHolderForAdapterPosition has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View high = list.findViewHolderForAdapterPosition(0).itemView;
        View ideal = list.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(ideal);
        assertEquals("165", text(high, R.id.systolic_history));
        assertEquals("100", text(high, R.id.diastolic_history));
        // Stages are compared with the app's own string resources rather than literal text, so the
        // check follows whatever locale the resources resolve to.
        assertEquals(history.getString(R.string.ui_bp_level_hypertension), text(high, R.id.level_legend));
        assertEquals("112", text(ideal, R.id.systolic_history));
        assertEquals(history.getString(R.string.ui_bp_level_ideal), text(ideal, R.id.level_legend));
    }
}
