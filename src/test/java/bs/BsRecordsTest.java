/*
 * setUp opens the record database, empties its records and resets the after-meal target range
 * before each test, so the counts, order and stages start from a known state. The helpers open a
 * tracker page, drive the add screen through its condition dialog and save button, and check a
 * list row's value, condition title and stage colour. The tests add readings and read them back,
 * refuse bad input, move a stage by editing a target range, and cap the tracker list with a "more"
 * row.
 */
package bs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.base.AppContextHolder;
import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity;
import com.android.module.bs.R;
import com.android.module.bs.ui.AddBsRecordActivity;
import com.android.module.bs.ui.BSResultActivity;
import com.android.module.bs.ui.BsHistoryActivity;
import com.android.module.bs.ui.BsTrackerFragment;
import com.android.module.bs.ui.EditTargetRangeActivity;
import network.Online;
import records.BsStage;
import records.ConditionSet;
import records.GlucoseRecord;
import records.RecordDatabase;

/**
 * Blood sugar readings added from the home tracker page (InnerHomeActivity type 0) through the add
 * screen, then seen on the tracker and in the history. The result screen's setup runs a signature
 * check (it ends the process under Robolectric), so its part is the Intent that starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class BsRecordsTest {

    /**
     * Set before each test and shared by the helpers for starting screens and reading started
     * intents.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextProvider.application = app;
        AppContextHolder.setAppContext(app);
        // The database must be open before its session's record DAO is used on the next line.
        RecordDatabase.open(app);
        RecordDatabase.session.recordDao.deleteAll(); // the static session and store outlive a test's files
        // changedTargetRangeMovesTheStage raises this range's normal limit; without this reset,
        // another test could find 120 after a meal staged as pre-diabetes rather than normal.
        ConditionSet.AFTER_MEAL_1H.resetTarget();
    }

    /**
     * Twenty rounds of 50 ms of looper time add up to 1000 ms, well past the 600 ms debounce. The
     * 10 ms real sleeps leave time for background work to post its results.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private InnerHomeActivity trackerPage() {
        Intent intent = new Intent(app, InnerHomeActivity.class).putExtra(InnerHomeActivity.EXTRA_TYPE, 0);
        InnerHomeActivity page = Robolectric.buildActivity(InnerHomeActivity.class, intent).setup().get();
        idle();
        return page;
    }

    private static BsTrackerFragment tracker(InnerHomeActivity page) {
        // Assumes the page's first fragment is the blood sugar tracker; the cast fails with any
        // other fragment.
        return (BsTrackerFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    /** Types a value on the add screen that the page's add button starts, picks a condition and saves. */
    private Intent add(InnerHomeActivity page, String value, ConditionSet condition) {
        idle(); // past the add button's 600 ms debounce
        tracker(page).getBinding().getAddBackground().performClick();
        // The click must start the add screen, or the class-name check fails before the add screen
        // is built.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddBsRecordActivity.class.getName(), next.getComponent().getClassName());
        AddBsRecordActivity add = Robolectric.buildActivity(AddBsRecordActivity.class, next).setup().get();
        // It starts with the condition the page hands over (the stored one, fasting by default).
        assertEquals(add.getString(ConditionSet.FASTING.getTitleRes()), add.getBinding().tvCondition.getText().toString());
        add.getBinding().tvCondition.performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog row's position is taken to be the condition's ordinal, so the dialog must
        // list conditions in ConditionSet's order.
        list.performItemClick(null, condition.ordinal(), condition.ordinal());
        add.getBinding().etValue.setText(value);
        add.getBinding().btnSave.performClick();
        // This is the intent that saving starts, the result screen on success; callers that only
        // add readings ignore it.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertRow(RecyclerView list, int position, String value, ConditionSet condition, BsStage stage) {
        // Rows get view holders only once laid out: measure with unspecified size, then a tall
        // bounds; findViewHolderForAdapterPosition returns null for a row that was not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        assertEquals(value, ((TextView) row.itemView.findViewById(R.id.bpm_text)).getText().toString());
        assertEquals(list.getContext().getString(condition.getTitleRes()),
                ((TextView) row.itemView.findViewById(R.id.name_text)).getText().toString());
        // The colour bar's background must be a ColorDrawable, and its colour must equal the
        // stage's colour resource.
        assertEquals(ContextCompat.getColor(list.getContext(), stage.getColorRes()),
                ((ColorDrawable) row.itemView.findViewById(R.id.color_bar).getBackground()).getColor());
    }

    @Test
    public void twoReadingsOfOtherConditionsShowWithTheirStages() {
        InnerHomeActivity page = trackerPage();

        Intent result = add(page, "120", ConditionSet.AFTER_MEAL_1H);
        assertEquals(BSResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("add", result.getStringExtra("page_from"));
        // The result screen gets the stored record in its "data" extra, with the condition kept as
        // its ordinal.
        GlucoseRecord first = (GlucoseRecord) result.getSerializableExtra("data");
        assertEquals(120.0, first.bloodSugar, 0.0);
        assertEquals(ConditionSet.AFTER_MEAL_1H.ordinal(), first.condition);
        add(page, "110", ConditionSet.FASTING);
        assertEquals(2, RecordDatabase.session.recordDao.loadAll().size());

        // A tracker page opened now lists both, newest first, with the average, lowest and highest.
        BsTrackerFragment tracker = tracker(trackerPage());
        // Average of 110 and 120 is (110 + 120) / 2 = 115; the lowest is 110 and the highest 120.
        assertEquals("115", tracker.getBinding().getTvAverage().getText().toString());
        assertEquals("110", tracker.getBinding().getTvMin().getText().toString());
        assertEquals("120", tracker.getBinding().getTvMax().getText().toString());
        // 120 an hour after a meal is normal there; 110 fasting is above its normal limit.
        assertRow(tracker.getBinding().getRvList(), 0, "110", ConditionSet.FASTING, BsStage.STAGE_PRE_DIABETES);
        assertRow(tracker.getBinding().getRvList(), 1, "120", ConditionSet.AFTER_MEAL_1H, BsStage.STAGE_NORMAL);

        // The history (reached through the tracker's "more" row, see the last test) lists the same two.
        // Offline: the history hides its ad card and asks for none.
        Online.disconnect(app);
        BsHistoryActivity screen = Robolectric.buildActivity(BsHistoryActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, screen.getBinding().getFlAd().layoutAds.getVisibility());
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // Exactly two items, so no row other than the two readings is added to the list.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertRow(rows, 0, "110", ConditionSet.FASTING, BsStage.STAGE_PRE_DIABETES);
        assertRow(rows, 1, "120", ConditionSet.AFTER_MEAL_1H, BsStage.STAGE_NORMAL);
    }

    @Test
    public void addScreenRefusesEmptyAndOutOfRangeValues() {
        AddBsRecordActivity add = Robolectric.buildActivity(AddBsRecordActivity.class).setup().get();
        // An empty value and 700 must both be refused with the same toast; the toast record is
        // reset so each check sees only this value's toast.
        for (String typed : new String[] {"", "700"}) {
            ShadowToast.reset();
            add.getBinding().etValue.setText(typed);
            add.getBinding().btnSave.performClick();
            assertEquals(typed, add.getString(R.string.bs_value_refused), ShadowToast.getTextOfLatestToast());
            // A refused value starts no screen and stores nothing.
            assertNull(typed, shadowOf(app).getNextStartedActivity());
            assertTrue(typed, RecordDatabase.session.recordDao.loadAll().isEmpty());
        }
    }

    @Test
    public void changedTargetRangeMovesTheStage() {
        // Inserted straight into the DAO, without the add screen, so only the target range change
        // decides its stage.
        RecordDatabase.session.recordDao.insert(new GlucoseRecord(120.0, ConditionSet.AFTER_MEAL_1H.ordinal()));

        EditTargetRangeActivity screen = Robolectric.buildActivity(EditTargetRangeActivity.class).setup().get();
        idle();
        RecyclerView ranges = screen.findViewById(R.id.rv_range);
        ranges.measure(0, 0);
        // A 6000 pixel tall layout keeps the after-meal row among the laid-out children that the
        // loop below searches.
        ranges.layout(0, 0, 1080, 6000);
        View row = null;
        // Rows are matched by their stage title text; if several matched, the last one would be
        // kept.
        for (int i = 0; i < ranges.getChildCount(); i++) {
            TextView title = ranges.getChildAt(i).findViewById(R.id.tv_stage);
            if (title != null && title.getText().toString().equals(screen.getString(ConditionSet.AFTER_MEAL_1H.getTitleRes()))) {
                row = ranges.getChildAt(i);
            }
        }
        assertNotNull(row);
        idle();
        row.findViewById(R.id.layout_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText normal = dialog.findViewById(R.id.et_middle);
        normal.setText("60"); // below the low limit (72): refused, the dialog stays
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(dialog.isShowing());
        idle(); // past the button's 600 ms debounce
        normal.getText().replace(0, normal.length(), "110"); // typed over the selected 60
        assertEquals("110", normal.getText().toString());
        normal.setText("110");
        dialog.findViewById(R.id.btn_ok).performClick();
        // A closed dialog means 110 was accepted as the new normal limit.
        assertFalse(dialog.isShowing());

        // 120 an hour after a meal, normal before, is above the new normal limit.
        BsHistoryActivity history = Robolectric.buildActivity(BsHistoryActivity.class).setup().get();
        idle();
        assertRow(history.findViewById(R.id.recycler_view), 0, "120", ConditionSet.AFTER_MEAL_1H, BsStage.STAGE_PRE_DIABETES);
    }

    @Test
    public void trackerListsTheThreeLatestAndAMoreRowToTheHistory() {
        // Four fasting readings of 91 to 94, with insert ids 1 to 4 and record times 1000 to 4000
        // ms, so 94 is the newest.
        for (int i = 1; i <= 4; i++) {
            GlucoseRecord record = new GlucoseRecord(90.0 + i, ConditionSet.FASTING.ordinal());
            record.idByInsertTime = (long) i;
            record.recordTime = 1000L * i;
            RecordDatabase.session.recordDao.insert(record);
        }
        RecyclerView list = tracker(trackerPage()).getBinding().getRvList();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter keeps only three readings, with 94, the newest, first; its item count of 4
        // is those three plus the "more" row at position 3.
        assertEquals(3, adapter.getData().size());
        assertEquals(94.0, ((GlucoseRecord) adapter.getData().get(0)).bloodSugar, 0.0);
        assertEquals(4, adapter.getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        ((ViewGroup) list.findViewHolderForAdapterPosition(3).itemView).getChildAt(0).performClick(); // the "more" row
        // Clicking the "more" row must start the history screen.
        assertEquals(BsHistoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
