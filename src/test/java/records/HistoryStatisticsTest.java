/*
 * Checks the tracker card of HistoryWithTrackerActivity in four statistics modes, with three
 * readings spread over three days. The screen's layout and records are set by hand. assertCard
 * ties the steps together: it switches the mode, runs updateRecords again and compares the
 * systolic, diastolic and pulse texts, tagging any failure with the mode's name.
 */
package records;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.startup.StatisticsMode;
import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryWithTrackerActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The history screen's tracker card shows the last day's average, the average of all readings, the
 * highest and the lowest values. The screen's setup runs a signature check (see SignatureCheckTest),
 * so this begins behind it: the screen's layout is set and its own updateRecords runs.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryStatisticsTest {

    @Test
    public void trackerCardShowsAverageMaxAndMin() {
        // The controller is only built, not set up, so no lifecycle callback runs; that is why the
        // theme and layout are applied by hand.
        HistoryWithTrackerActivity activity = Robolectric.buildActivity(HistoryWithTrackerActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        activity.setContentView(R.layout.history_activity_tracker);

        long now = System.currentTimeMillis();
        long hour = 3600_000L;
        // The readings are taken now, one hour earlier and 72 hours earlier, so only the first two
        // fall within the last day.
        activity.setRecords(Arrays.asList(
                new UserRecord(now, 150, 95, 80),
                new UserRecord(now - hour, 130, 85, 70),
                new UserRecord(now - 72 * hour, 110, 70, 60)));

        // Last day's average, from the two recent readings: (150+130)/2 = 140, (95+85)/2 = 90,
        // (80+70)/2 = 75.
        assertCard(activity, StatisticsMode.DEFAULT, "140", "90", "75");
        // All three readings: (150+130+110)/3 = 130, (95+85+70)/3 = 83.33 shown as 83, and
        // (80+70+60)/3 = 70.
        assertCard(activity, StatisticsMode.AVERAGE_ALL, "130", "83", "70");
        assertCard(activity, StatisticsMode.MAX, "150", "95", "80");
        assertCard(activity, StatisticsMode.MIN, "110", "70", "60");
        // With records present, the tracker card is shown and the empty-state layout is hidden.
        assertEquals(View.VISIBLE, activity.getBinding().clTracker.getVisibility());
        assertEquals(View.GONE, activity.getBinding().layoutEmpty.getRoot().getVisibility());
    }

    private static void assertCard(HistoryWithTrackerActivity activity, StatisticsMode mode,
                                   String systolic, String diastolic, String pulse) {
        activity.setStatisticsMode(mode);
        activity.updateRecords();
        assertEquals(mode.name(), systolic, activity.getBinding().tvSystolic.getText().toString());
        assertEquals(mode.name(), diastolic, activity.getBinding().tvDiastolic.getText().toString());
        assertEquals(mode.name(), pulse, activity.getBinding().tvPulse.getText().toString());
    }
}
