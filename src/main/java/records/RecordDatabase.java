/*
 * Keeps one shared greenDAO session over the "bs-db" SQLite database, reads the newest reading not
 * marked deleted, and passes a reading on to HealthRecords when it is newer than the last one
 * stored in AppDataPrefs. latestRecord returns null until open has set the session.
 */
package records;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.alarm.AppDataPrefs;
import app.support.HealthRecords;

import com.android.module.bs.db.gen.BSRecordDao;

import dao.DaoMaster;
import dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.StandardDatabase;
import org.json.JSONObject;

public final class RecordDatabase {

    public static volatile DaoSession session;

    public static synchronized void open(Context context) {
        try {
            // Synchronized with this check, repeated calls do nothing; if opening fails the
            // session stays null, so a later call tries again.
            if (session != null) {
                return;
            }
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "bs-db", null, 1);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(new StandardDatabase(db), 1);
            daoMaster.registerDaoClass(BSRecordDao.class);
            session = daoMaster.newSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static GlucoseRecord latestRecord() {
        DaoSession daoSession = session;
        if (daoSession == null) {
            return null;
        }
        // Newest recordTime first, with insert id breaking ties between equal times; limit(1)
        // keeps the single newest row.
        List results = daoSession.recordDao
                .queryBuilder()
                .orderDesc(BSRecordDao.Properties.RecordTime)
                .orderDesc(BSRecordDao.Properties.IdByInsertTime)
                .where(BSRecordDao.Properties.IsDeleted.eq(false))
                .limit(1)
                .list();
        if (results != null && !results.isEmpty()) {
            return (GlucoseRecord) results.get(0);
        }
        return null;
    }

    public static void sync(GlucoseRecord record) {
        if (record == null) {
            return;
        }
        double bloodSugar = record.bloodSugar;
        long recordTime = record.recordTime;
        int condition = record.condition;
        AppDataPrefs prefs = AppDataPrefs.INSTANCE;
        String lastBsData = prefs.getLastBSData();
        if (lastBsData.length() == 0) {
            HealthRecords.saveBloodSugar(condition, recordTime, bloodSugar);
        } else {
            try {
                // Strictly later only: stored dateTime 1000 and recordTime 1000 saves nothing. A
                // stored object without dateTime reads as 0, and unparsable stored text drops the
                // reading silently.
                if (recordTime > new JSONObject(lastBsData).optLong("dateTime")) {
                    HealthRecords.saveBloodSugar(condition, recordTime, bloodSugar);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
