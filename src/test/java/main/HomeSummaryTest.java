/*
 * Sets up both record stores, inserts two heart-rate rows and two glucose records, and asks
 * HomeViewModel for its heart-rate, blood-sugar and blood-pressure summaries. latest idles the
 * main looper until a SharedFlow's replay cache holds a value, then returns that value. The newest
 * heart rate must be 80 and the newest blood sugar 130, while blood pressure is null. After every
 * row is marked deleted, a new view model must report null for both heart rate and blood sugar.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fragment.home.HomeViewModel;
import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper;
import com.android.module.hr.db.HeartRateInfo;
import com.android.module.hr.db.gen.HeartRateInfoDao;
import heartrate.DaoManager;
import kotlinx.coroutines.flow.SharedFlow;
import records.GlucoseRecord;
import records.RecordDatabase;

/**
 * Home's summaries (HomeViewModel, which HomeFragment observes behind MainFragment's signature
 * check): the newest of two stored heart-rate and blood-sugar readings, then none once they are
 * deleted. Blood pressure shows none: its table and column names are hidden strings, so no
 * reading can be stored.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSummaryTest {

    /** What the flow holds once the view model has emitted (fails when it emits nothing). */
    private static <T> T latest(SharedFlow<T> flow) {
        // Up to 100 idle rounds while nothing has been emitted yet.
        for (int i = 0; i < 100 && flow.getReplayCache().isEmpty(); i++) {
            idle();
        }
        List<T> cache = flow.getReplayCache();
        // Exactly one cached value is expected; an empty cache after the rounds fails here.
        assertEquals(1, cache.size());
        return cache.get(0);
    }

    /**
     * 50 ms of looper time, a real 20 ms pause for background threads, then one more idle to run
     * whatever they posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException ignored) {
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void latestReadingsThenNone() {
        Context context = RuntimeEnvironment.getApplication();
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        UserRecordHelper.init(context);

        HeartRateInfoDao hrDao = DaoManager.getInstance().heartRateInfoDao;
        for (int i = 1; i <= 2; i++) {
            HeartRateInfo info = new HeartRateInfo();
            // Heart rates 70 and 80 at record times 1000 and 2000.
            info.setBpm(60 + i * 10);
            info.setRecordTime(1000L * i);
            info.setUpdateTime(1000L * i);
            hrDao.insert(info);
        }
        // The database is opened before its session is used for inserts.
        RecordDatabase.open(context);
        for (int i = 1; i <= 2; i++) {
            // Blood sugars 110 and 130, inserted in time order.
            GlucoseRecord record = new GlucoseRecord(90.0 + i * 20, 1);
            record.idByInsertTime = (long) i;
            record.recordTime = 1000L * i;
            RecordDatabase.session.recordDao.insert(record);
        }

        HomeViewModel viewModel = new HomeViewModel(new SavedStateHandle());
        viewModel.refreshHeartRateData(context);
        viewModel.refreshBSData(context);
        viewModel.refreshBPData(context);
        // 80 belongs to the row with the later record time, 2000.
        assertEquals(80, latest(viewModel.getHeartRate()).getBpm());
        assertEquals(130.0, latest(viewModel.getBsResult()).bloodSugar, 0.001);
        assertNull(latest(viewModel.getLatestBp()));

        for (HeartRateInfo info : hrDao.loadAll()) {
            // Rows are flagged deleted and updated rather than removed, so the summaries must skip
            // them.
            info.setIsDeleted(true);
            hrDao.update(info);
        }
        // loadAll is typed as Object here, so each record is cast back to GlucoseRecord.
        for (Object o : RecordDatabase.session.recordDao.loadAll()) {
            GlucoseRecord record = (GlucoseRecord) o;
            record.isDeleted = true;
            RecordDatabase.session.recordDao.update(record);
        }
        // A new view model is used because the first one's replay cache still holds the old
        // readings.
        HomeViewModel fresh = new HomeViewModel(new SavedStateHandle());
        fresh.refreshHeartRateData(context);
        fresh.refreshBSData(context);
        assertNull(latest(fresh.getHeartRate()));
        assertNull(latest(fresh.getBsResult()));
    }
}
