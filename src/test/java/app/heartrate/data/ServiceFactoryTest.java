/*
 * Writes a heart-rate reading through the DAO held by the session that ServiceFactory(0) returns,
 * then loads it back by its generated id and checks each field, including the float and string
 * lists. It then flags the reading deleted and finds it again with a query on that flag. Each read
 * follows detachAll, so the values come from the database rather than from objects the DAO still
 * holds.
 */
package app.heartrate.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.heartrate.HeartRateDaoSession;
import app.util.AppContextProvider;
import com.android.module.hr.db.HeartRateInfo;
import com.android.module.hr.db.gen.HeartRateInfoDao;

/** A heart-rate reading goes into heartrate.db through the session the factory opens, and back. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {

    @Test
    public void readingWithChartAndNotesSurvivesTheDatabase() {
        // What the app's start (BaseApplication, pending App) sets for code without a context.
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        // The cast holds only if invoke on factory 0 yields the heart-rate session; any other
        // result throws ClassCastException here.
        HeartRateDaoSession session = (HeartRateDaoSession) new ServiceFactory(0).invoke();
        HeartRateInfoDao dao = session.heartRateInfoDao;

        HeartRateInfo info = new HeartRateInfo();
        info.setBpm(78);
        info.setRecordTime(2000L);
        info.setUpdateTime(3000L);
        info.setChartData(Arrays.asList(71.5f, 80f, 76.25f));
        info.setNotes(Arrays.asList("after walk", "seated"));
        long id = dao.insert(info);
        // greenDAO keeps loaded entities in an identity scope; clearing it makes load(id) build a
        // new object from the stored row.
        dao.detachAll();

        HeartRateInfo read = dao.load(id);
        assertEquals(78, read.getBpm());
        assertEquals(2000L, read.getRecordTime());
        assertEquals(Arrays.asList(71.5f, 80f, 76.25f), read.getChartData());
        assertEquals(Arrays.asList("after walk", "seated"), read.getNotes());
        // measureState was never set, so it must come back null; isDeleted was not set either and
        // must read as false.
        assertNull(read.getMeasureState());
        assertFalse(read.getIsDeleted());

        read.setIsDeleted(true);
        dao.update(read);
        // Cleared again, so the query below reads the updated row from the database.
        dao.detachAll();
        List<HeartRateInfo> deleted = dao.queryBuilder()
                .where(HeartRateInfoDao.Properties.IsDeleted.eq(true)).list();
        // A count of one holds only while no other reading in the table is flagged deleted.
        assertEquals(1, deleted.size());
        assertTrue(deleted.get(0).getIsDeleted());
    }
}
