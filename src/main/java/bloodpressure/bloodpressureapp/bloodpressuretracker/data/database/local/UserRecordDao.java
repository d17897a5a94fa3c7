/*
 * Maps UserRecord to a database table for greenDAO. Properties describes the eighteen columns by
 * ordinal, the two bindValues overloads write a record into an insert or update statement, and the
 * two readEntity overloads and readKey read rows back from a cursor. Every path uses the same
 * order: column ordinal n is bound at statement index n + 1 and read at cursor position offset +
 * n. Reordering one of these paths without the others puts values into the wrong columns.
 * idByInsertTime is the primary key that getKey, hasKey and updateKeyAfterInsert work with.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local;

import strings.StringDecoder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public final class UserRecordDao extends AbstractDao {
    /**
     * Table name constant, obtained from StringDecoder like every property and column name below.
     */
    public static final String TABLENAME = StringDecoder.decode("", "");

    /**
     * Column descriptors for query builders, such as the RecordTime ordering and the IsDeleted
     * filter in UserRecordHelper. Each one carries its ordinal, Java type, property name,
     * primary-key flag and column name.
     */
    public static class Properties {
        public static final Property IdByInsertTime;
        public static final Property DataChangesTime;
        public static final Property RecordTime;
        public static final Property Systolic;
        public static final Property Diastolic;
        public static final Property Pulse;
        public static final Property IsDeleted;
        public static final Property OtherText;
        public static final Property Temp1Text;
        public static final Property Temp2Text;
        public static final Property Temp3Text;
        public static final Property Temp4Text;
        public static final Property Temp5Text;
        public static final Property Temp1Integer;
        public static final Property Temp2Integer;
        public static final Property Temp3Integer;
        public static final Property Temp4Integer;
        public static final Property Temp5Integer;

        static {
            // Only IdByInsertTime passes true as the primary-key flag. Ordinals 0 to 17 must match
            // the bind indexes and cursor offsets in this class; for example, Pulse is ordinal 5,
            // bound at index 6 and read at offset + 5.
            IdByInsertTime = new Property(0, Long.class, StringDecoder.decode("", ""), true, StringDecoder.decode("", ""));
            DataChangesTime = new Property(1, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            RecordTime = new Property(2, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            // Integer.TYPE and Boolean.TYPE mark primitive fields that cannot hold null, so their
            // bind and read code has no null checks.
            Systolic = new Property(3, Integer.TYPE, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            Diastolic = new Property(4, Integer.TYPE, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            Pulse = new Property(5, Integer.TYPE, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            IsDeleted = new Property(6, Boolean.TYPE, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            OtherText = new Property(7, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            Temp1Text = new Property(8, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            Temp2Text = new Property(9, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            Temp3Text = new Property(10, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            Temp4Text = new Property(11, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            Temp5Text = new Property(12, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            Temp1Integer = new Property(13, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            Temp2Integer = new Property(14, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            Temp3Integer = new Property(15, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            Temp4Integer = new Property(16, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
            Temp5Integer = new Property(17, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        }
    }

    /**
     * Writes a record into a platform SQLite statement for an insert or an update. The index is
     * the property ordinal plus one because SQLite parameters start at 1.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement statement, Object obj) {
        UserRecord userRecord = (UserRecord) obj;
        // Clearing comes first because statements are reused. A null field skips its bind, so
        // without this step the value bound for the previous record would be written instead of
        // NULL.
        statement.clearBindings();
        Long idByInsertTime = userRecord.getIdByInsertTime();
        // A null key is left unbound, so the statement carries NULL for that column.
        if (idByInsertTime != null) {
            statement.bindLong(1, idByInsertTime.longValue());
        }
        Long dataChangesTime = userRecord.getDataChangesTime();
        if (dataChangesTime != null) {
            statement.bindLong(2, dataChangesTime.longValue());
        }
        // The record time is boxed; a null value is left unbound like the key.
        Long recordTime = userRecord.getRecordTime();
        if (recordTime != null) {
            statement.bindLong(3, recordTime.longValue());
        }
        // The primitive readings are bound unconditionally, so a reading that was never set is
        // stored as 0.
        statement.bindLong(4, userRecord.getSystolic());
        statement.bindLong(5, userRecord.getDiastolic());
        statement.bindLong(6, userRecord.getPulse());
        // The boolean is stored as 1 or 0, and both readEntity methods turn it back with a
        // non-zero test.
        statement.bindLong(7, userRecord.getIsDeleted() ? 1L : 0L);
        String otherText = userRecord.getOtherText();
        if (otherText != null) {
            statement.bindString(8, otherText);
        }
        // This binds whatever getTemp1Text returns, which for a null or empty field is the
        // getter's default rather than the field itself.
        String temp1Text = userRecord.getTemp1Text();
        if (temp1Text != null) {
            statement.bindString(9, temp1Text);
        }
        String temp2Text = userRecord.getTemp2Text();
        if (temp2Text != null) {
            statement.bindString(10, temp2Text);
        }
        String temp3Text = userRecord.getTemp3Text();
        if (temp3Text != null) {
            statement.bindString(11, temp3Text);
        }
        String temp4Text = userRecord.getTemp4Text();
        if (temp4Text != null) {
            statement.bindString(12, temp4Text);
        }
        String temp5Text = userRecord.getTemp5Text();
        if (temp5Text != null) {
            statement.bindString(13, temp5Text);
        }
        // The spare numbers go to indexes 14 to 18, after the text slots, matching ordinals 13 to
        // 17.
        Long temp1Integer = userRecord.getTemp1Integer();
        if (temp1Integer != null) {
            statement.bindLong(14, temp1Integer.longValue());
        }
        Long temp2Integer = userRecord.getTemp2Integer();
        if (temp2Integer != null) {
            statement.bindLong(15, temp2Integer.longValue());
        }
        Long temp3Integer = userRecord.getTemp3Integer();
        if (temp3Integer != null) {
            statement.bindLong(16, temp3Integer.longValue());
        }
        Long temp4Integer = userRecord.getTemp4Integer();
        if (temp4Integer != null) {
            statement.bindLong(17, temp4Integer.longValue());
        }
        Long temp5Integer = userRecord.getTemp5Integer();
        if (temp5Integer != null) {
            statement.bindLong(18, temp5Integer.longValue());
        }
    }

    /**
     * Returns the record's primary key, or null for a null argument; greenDAO uses the key to find
     * the row that an update or delete applies to.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final Object getKey(Object obj) {
        UserRecord userRecord = (UserRecord) obj;
        if (userRecord != null) {
            return userRecord.getIdByInsertTime();
        }
        return null;
    }

    /**
     * A record built with a null idByInsertTime reports false until an insert writes the row id
     * back.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean hasKey(Object obj) {
        return ((UserRecord) obj).getIdByInsertTime() != null;
    }

    /**
     * Returning true lets UserRecordHelper.markDeleted change an existing row in place through
     * update().
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Refills an existing record from the row, starting at cursor position offset. Every field is
     * overwritten, and nullable fields go back to null when their column is NULL.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final void readEntity(Cursor cursor, Object obj, int offset) {
        UserRecord userRecord = (UserRecord) obj;
        // Column offset + 0 is the key. Boxed and text columns are checked with isNull first, so
        // NULL becomes null rather than 0 or empty text.
        userRecord.setIdByInsertTime(cursor.isNull(offset) ? null : Long.valueOf(cursor.getLong(offset)));
        int dataChangesTimeIndex = offset + 1;
        userRecord.setDataChangesTime(cursor.isNull(dataChangesTimeIndex) ? null : Long.valueOf(cursor.getLong(dataChangesTimeIndex)));
        int recordTimeIndex = offset + 2;
        userRecord.setRecordTime(cursor.isNull(recordTimeIndex) ? null : Long.valueOf(cursor.getLong(recordTimeIndex)));
        // The integer and boolean columns are read without a NULL test, unlike the boxed and text
        // columns around them.
        userRecord.setSystolic(cursor.getInt(offset + 3));
        userRecord.setDiastolic(cursor.getInt(offset + 4));
        userRecord.setPulse(cursor.getInt(offset + 5));
        // Any non-zero value reads as deleted, matching the 1 or 0 written by bindValues.
        userRecord.setIsDeleted(cursor.getShort(offset + 6) != 0);
        int otherTextIndex = offset + 7;
        userRecord.setOtherText(cursor.isNull(otherTextIndex) ? null : cursor.getString(otherTextIndex));
        int temp1TextIndex = offset + 8;
        // The field receives the raw column value; the default for null or empty text is applied
        // only later, when getTemp1Text is called.
        userRecord.setTemp1Text(cursor.isNull(temp1TextIndex) ? null : cursor.getString(temp1TextIndex));
        int temp2TextIndex = offset + 9;
        userRecord.setTemp2Text(cursor.isNull(temp2TextIndex) ? null : cursor.getString(temp2TextIndex));
        int temp3TextIndex = offset + 10;
        userRecord.setTemp3Text(cursor.isNull(temp3TextIndex) ? null : cursor.getString(temp3TextIndex));
        int temp4TextIndex = offset + 11;
        userRecord.setTemp4Text(cursor.isNull(temp4TextIndex) ? null : cursor.getString(temp4TextIndex));
        int temp5TextIndex = offset + 12;
        userRecord.setTemp5Text(cursor.isNull(temp5TextIndex) ? null : cursor.getString(temp5TextIndex));
        int temp1IntegerIndex = offset + 13;
        userRecord.setTemp1Integer(cursor.isNull(temp1IntegerIndex) ? null : Long.valueOf(cursor.getLong(temp1IntegerIndex)));
        int temp2IntegerIndex = offset + 14;
        userRecord.setTemp2Integer(cursor.isNull(temp2IntegerIndex) ? null : Long.valueOf(cursor.getLong(temp2IntegerIndex)));
        int temp3IntegerIndex = offset + 15;
        userRecord.setTemp3Integer(cursor.isNull(temp3IntegerIndex) ? null : Long.valueOf(cursor.getLong(temp3IntegerIndex)));
        int temp4IntegerIndex = offset + 16;
        userRecord.setTemp4Integer(cursor.isNull(temp4IntegerIndex) ? null : Long.valueOf(cursor.getLong(temp4IntegerIndex)));
        int temp5IntegerIndex = offset + 17;
        userRecord.setTemp5Integer(cursor.isNull(temp5IntegerIndex) ? null : Long.valueOf(cursor.getLong(temp5IntegerIndex)));
    }

    /**
     * Reads only the key column at offset and returns null when it is NULL, so greenDAO can
     * identify a row without building the whole record.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final Object readKey(Cursor cursor, int offset) {
        if (cursor.isNull(offset + 0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * greenDAO passes the new row id here after an insert. It replaces whatever key the record
     * held, such as a clock value from a UserRecord constructor, and the same value is returned as
     * the key.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final Object updateKeyAfterInsert(Object obj, long key) {
        ((UserRecord) obj).setIdByInsertTime(Long.valueOf(key));
        return Long.valueOf(key);
    }

    /**
     * Binds the same values as the SQLiteStatement overload, through greenDAO's own statement
     * type. A change to one overload must be repeated in the other, or the two write paths store
     * different columns.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(DatabaseStatement databaseStatement, Object obj) {
        UserRecord userRecord = (UserRecord) obj;
        databaseStatement.clearBindings();
        Long idByInsertTime = userRecord.getIdByInsertTime();
        if (idByInsertTime != null) {
            databaseStatement.bindLong(1, idByInsertTime.longValue());
        }
        Long dataChangesTime = userRecord.getDataChangesTime();
        if (dataChangesTime != null) {
            databaseStatement.bindLong(2, dataChangesTime.longValue());
        }
        Long recordTime = userRecord.getRecordTime();
        if (recordTime != null) {
            databaseStatement.bindLong(3, recordTime.longValue());
        }
        databaseStatement.bindLong(4, userRecord.getSystolic());
        databaseStatement.bindLong(5, userRecord.getDiastolic());
        databaseStatement.bindLong(6, userRecord.getPulse());
        databaseStatement.bindLong(7, userRecord.getIsDeleted() ? 1L : 0L);
        String otherText = userRecord.getOtherText();
        if (otherText != null) {
            databaseStatement.bindString(8, otherText);
        }
        String temp1Text = userRecord.getTemp1Text();
        if (temp1Text != null) {
            databaseStatement.bindString(9, temp1Text);
        }
        String temp2Text = userRecord.getTemp2Text();
        if (temp2Text != null) {
            databaseStatement.bindString(10, temp2Text);
        }
        String temp3Text = userRecord.getTemp3Text();
        if (temp3Text != null) {
            databaseStatement.bindString(11, temp3Text);
        }
        String temp4Text = userRecord.getTemp4Text();
        if (temp4Text != null) {
            databaseStatement.bindString(12, temp4Text);
        }
        String temp5Text = userRecord.getTemp5Text();
        if (temp5Text != null) {
            databaseStatement.bindString(13, temp5Text);
        }
        Long temp1Integer = userRecord.getTemp1Integer();
        if (temp1Integer != null) {
            databaseStatement.bindLong(14, temp1Integer.longValue());
        }
        Long temp2Integer = userRecord.getTemp2Integer();
        if (temp2Integer != null) {
            databaseStatement.bindLong(15, temp2Integer.longValue());
        }
        Long temp3Integer = userRecord.getTemp3Integer();
        if (temp3Integer != null) {
            databaseStatement.bindLong(16, temp3Integer.longValue());
        }
        Long temp4Integer = userRecord.getTemp4Integer();
        if (temp4Integer != null) {
            databaseStatement.bindLong(17, temp4Integer.longValue());
        }
        Long temp5Integer = userRecord.getTemp5Integer();
        if (temp5Integer != null) {
            databaseStatement.bindLong(18, temp5Integer.longValue());
        }
    }

    /**
     * Builds a new record from the row starting at offset and passes all eighteen values to the
     * full constructor. Nothing is stamped from the clock, so dataChangesTime and isDeleted come
     * straight from the row.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final Object readEntity(Cursor cursor, int offset) {
        Long idByInsertTime;
        int idIndex = offset + 0;
        // This starts as null, and only the last column uses an if instead of a ternary; the
        // result is the same, null when the column is NULL.
        Long temp5Integer = null;
        if (cursor.isNull(idIndex)) {
            idByInsertTime = null;
        } else {
            idByInsertTime = Long.valueOf(cursor.getLong(idIndex));
        }
        int dataChangesTimeIndex = offset + 1;
        Long dataChangesTime = cursor.isNull(dataChangesTimeIndex) ? null : Long.valueOf(cursor.getLong(dataChangesTimeIndex));
        int recordTimeIndex = offset + 2;
        Long recordTime = cursor.isNull(recordTimeIndex) ? null : Long.valueOf(cursor.getLong(recordTimeIndex));
        int systolic = cursor.getInt(offset + 3);
        int diastolic = cursor.getInt(offset + 4);
        int pulse = cursor.getInt(offset + 5);
        // This uses the same non-zero test as the refill overload, so both read paths agree on
        // isDeleted.
        boolean isDeleted = cursor.getShort(offset + 6) != 0;
        int otherTextIndex = offset + 7;
        String otherText = cursor.isNull(otherTextIndex) ? null : cursor.getString(otherTextIndex);
        int temp1TextIndex = offset + 8;
        String temp1Text = cursor.isNull(temp1TextIndex) ? null : cursor.getString(temp1TextIndex);
        int temp2TextIndex = offset + 9;
        String temp2Text = cursor.isNull(temp2TextIndex) ? null : cursor.getString(temp2TextIndex);
        int temp3TextIndex = offset + 10;
        String temp3Text = cursor.isNull(temp3TextIndex) ? null : cursor.getString(temp3TextIndex);
        int temp4TextIndex = offset + 11;
        String temp4Text = cursor.isNull(temp4TextIndex) ? null : cursor.getString(temp4TextIndex);
        int temp5TextIndex = offset + 12;
        String temp5Text = cursor.isNull(temp5TextIndex) ? null : cursor.getString(temp5TextIndex);
        int temp1IntegerIndex = offset + 13;
        Long temp1Integer = cursor.isNull(temp1IntegerIndex) ? null : Long.valueOf(cursor.getLong(temp1IntegerIndex));
        int temp2IntegerIndex = offset + 14;
        Long temp2Integer = cursor.isNull(temp2IntegerIndex) ? null : Long.valueOf(cursor.getLong(temp2IntegerIndex));
        int temp3IntegerIndex = offset + 15;
        Long temp3Integer = cursor.isNull(temp3IntegerIndex) ? null : Long.valueOf(cursor.getLong(temp3IntegerIndex));
        int temp4IntegerIndex = offset + 16;
        Long temp4Integer = cursor.isNull(temp4IntegerIndex) ? null : Long.valueOf(cursor.getLong(temp4IntegerIndex));
        int temp5IntegerIndex = offset + 17;
        if (!cursor.isNull(temp5IntegerIndex)) {
            temp5Integer = Long.valueOf(cursor.getLong(temp5IntegerIndex));
        }
        // The argument order must follow the full constructor's parameters, which follow the
        // ordinals. Swapping systolic and diastolic here would compile but store each reading in
        // the other's field.
        return new UserRecord(idByInsertTime, dataChangesTime, recordTime, systolic, diastolic, pulse, isDeleted, otherText, temp1Text, temp2Text, temp3Text, temp4Text, temp5Text, temp1Integer, temp2Integer, temp3Integer, temp4Integer, temp5Integer);
    }

    /**
     * UserRecordHelper reaches the instance through the userRecordDao field of DaoSessionHolder.
     */
    public UserRecordDao(DaoConfig daoConfig, AbstractDaoSession abstractDaoSession) {
        super(daoConfig, abstractDaoSession);
    }
}
