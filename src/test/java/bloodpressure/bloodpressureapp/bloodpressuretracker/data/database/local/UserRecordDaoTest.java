/*
 * Creates an in-memory SQLite table with 18 untyped columns and binds a UserRecord into an insert
 * with the DAO's own bindValues. It then reads the row back with readEntity and readKey, so the
 * DAO's column positions on write and on read are checked against each other. The DAO's schema is
 * never created; the test only needs the column count to match the number of values bound by
 * position.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reading goes through the DAO's own binding into SQLite and comes back whole. */
@RunWith(RobolectricTestRunner.class)
public class UserRecordDaoTest {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static DaoConfig daoConfig(SQLiteDatabase db) {
        // DaoConfig takes the DAO class through a raw cast, because its generic bound cannot be
        // met by a plain class literal here.
        return new DaoConfig(new StandardDatabase(db), (Class) UserRecordDao.class);
    }

    @Test
    public void recordSurvivesBindAndRead() {
        // A null path gives an in-memory database that is gone once it is closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        // Builds "c0,c1,...,c17" and 18 "?" marks: the first pass adds "c0" and "?", and each
        // later one adds ",cN" and ",?". Untyped columns let SQLite keep whatever type bindValues
        // binds.
        for (int i = 0; i < 18; i++) {
            columns.append(i == 0 ? "" : ",").append("c").append(i);
            marks.append(i == 0 ? "?" : ",?");
        }
        db.execSQL("CREATE TABLE t (" + columns + ")");
        UserRecordDao dao = new UserRecordDao(daoConfig(db), null);

        // Eighteen arguments, one per column; the nulls check that empty fields come back null at
        // the same positions.
        UserRecord record = new UserRecord(7L, 1000L, 2000L, 142, 91, 77, true, "note", "tags",
                null, null, null, null, 5L, null, null, null, 9L);
        SQLiteStatement insert = db.compileStatement("INSERT INTO t VALUES (" + marks + ")");
        // Parameters are filled by position starting at 1; any that bindValues leaves unbound are
        // stored as NULL by SQLite.
        dao.bindValues(insert, record);
        insert.executeInsert();

        try (Cursor cursor = db.rawQuery("SELECT * FROM t", null)) {
            assertTrue(cursor.moveToFirst());
            // Offset 0 because the record's columns start at the cursor's first column.
            UserRecord read = (UserRecord) dao.readEntity(cursor, 0);
            assertEquals(Long.valueOf(7L), read.getIdByInsertTime());
            assertEquals(Long.valueOf(2000L), read.getRecordTime());
            assertEquals(142, read.getSystolic());
            assertEquals(91, read.getDiastolic());
            assertEquals(77, read.getPulse());
            assertTrue(read.getIsDeleted());
            assertEquals("note", read.getOtherText());
            assertEquals("tags", read.getTemp1Text());
            assertNull(read.getTemp2Text());
            assertEquals(Long.valueOf(5L), read.getTemp1Integer());
            assertNull(read.getTemp2Integer());
            assertEquals(Long.valueOf(9L), read.getTemp5Integer());
            // readKey at offset 0 reads the first column, which is 7 both times.
            assertEquals(Long.valueOf(7L), dao.readKey(cursor, 0));
            // The table must hold exactly the one inserted row.
            assertFalse(cursor.moveToNext());
        }
        db.close();
    }
}
