/*
 * Keeps one static database session and runs record operations on it: soft-deleting a record,
 * listing active records, and copying the newest active reading into HealthRecords through
 * syncLatestRecord. init must succeed first. While the session is null, the other methods return
 * early or return null, and syncLatestRecord clears the stored latest reading.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.support.HealthRecords;
import app.alarm.AppDataPrefs;
import storage.DaoSessionHolder;

public final class UserRecordHelper {
    /**
     * Null until init opens the database; init tries again on each call while it is still null.
     */
    public static DaoSessionHolder daoSession;

    // Opens the records database once; the application calls it at start.
    public static void init(Context context) {
        if (daoSession == null) {
            try {
                daoSession = DaoSessionHolder.open(context.getApplicationContext(), "bp_records.db");
            } catch (RuntimeException e) {
                // The table and column names are hidden strings; while they read empty the table
                // can't be created and the records stay unavailable.
                e.printStackTrace();
            }
        }
    }

    /**
     * Soft-deletes the record: the row stays but is flagged and its change time renewed. When z3
     * is false, the latest reading in HealthRecords is not refreshed until notifyDataChanged runs.
     */
    public static void markDeleted(UserRecord userRecord, boolean z3) {
        if (daoSession == null || userRecord == null) {
            return;
        }
        userRecord.setIsDeleted(true);
        userRecord.setDataChangesTime(Long.valueOf(System.currentTimeMillis()));
        daoSession.userRecordDao.update(userRecord);
        if (z3) {
            notifyDataChanged();
        }
    }

    // After records change: the latest reading is taken again from the stored ones.
    public static void notifyDataChanged() {
        HealthRecords.recorded = true;
        // Clearing the stored reading first makes syncLatestRecord save the newest record
        // unconditionally. For example, after the reading timed 2000 is deleted, the next one,
        // timed 1500, replaces it even though it is older.
        AppDataPrefs.INSTANCE.setLastBPData("");
        syncLatestRecord();
    }

    // Non-deleted records, newest record time first.
    public static List<UserRecord> loadActiveRecords() {
        DaoSessionHolder holder = daoSession;
        if (holder == null) {
            return null;
        }
        // Ties in record time are broken by key, newest first; a null return means there is no
        // session, not that there are no records.
        return holder.userRecordDao.queryBuilder().orderDesc(UserRecordDao.Properties.RecordTime).orderDesc(UserRecordDao.Properties.IdByInsertTime).where(UserRecordDao.Properties.IsDeleted.eq(Boolean.FALSE)).list();
    }

    public static void syncLatestRecord() {
        UserRecord query;
        UserRecord userRecord = null;
        if (daoSession != null) {
            // The newest record here is the one with the highest key, not the latest record time.
            List<UserRecord> list = daoSession.userRecordDao.queryBuilder().orderDesc(UserRecordDao.Properties.IdByInsertTime).where(UserRecordDao.Properties.IsDeleted.eq(Boolean.FALSE)).limit(1).list();
            if (list != null && !list.isEmpty()) {
                userRecord = list.get(0);
            }
            query = userRecord;
        } else {
            query = null;
        }
        if (query != null) {
            int pulse = query.getPulse();
            int systolic = query.getSystolic();
            int diastolic = query.getDiastolic();
            long longValue = query.getRecordTime().longValue();
            String lastBPData = AppDataPrefs.INSTANCE.getLastBPData();
            if (lastBPData.length() == 0) {
                HealthRecords.saveBloodPressure(pulse, systolic, diastolic, longValue);
            } else {
                try {
                    // A record replaces the stored reading only if its time is strictly later and
                    // all three values are positive. A record timed 1000 against a stored dateTime
                    // of 1000 is skipped, and a missing dateTime reads as 0.
                    if (longValue > new JSONObject(lastBPData).optLong("dateTime") && pulse > 0 && systolic > 0 && diastolic > 0) {
                        HealthRecords.saveBloodPressure(pulse, systolic, diastolic, longValue);
                    }
                } catch (Exception unused) {
                    // stored data is not valid JSON; keep it as it is
                }
            }
            return;
        }
        // Runs when no active record is left or there is no session: the stored reading is
        // cleared.
        HealthRecords.recorded = true;
        AppDataPrefs.INSTANCE.setLastBPData("");
    }
}
