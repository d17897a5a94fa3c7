/*
 * Maps HeartRateInfo records to rows of the HEART_RATE_INFO table for greenDAO. Properties lists
 * the 21 columns, and their ordinals fix the order used everywhere else: bindValues writes a field
 * to statement parameter ordinal + 1, and both readEntity methods read it from cursor column
 * offset + ordinal. The float list and the notes list each live in one text column, through two
 * converter instances owned by this DAO. After an insert, updateKeyAfterInsert copies the row id
 * back into the entity.
 */
package com.android.module.hr.db.gen;

import app.codec.FloatListConverter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.heartrate.HeartRateDaoSession;

import app.converter.JsonPropertyConverter;

import com.android.module.hr.db.HeartRateInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HEART_RATE_INFO".
 */
public final class HeartRateInfoDao extends AbstractDao<HeartRateInfo, Long> {

    public static final String TABLENAME = "HEART_RATE_INFO";

    /**
     * Properties of entity HeartRateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the entity property name, the
         * primary-key flag and the column name. Only Id is the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bpm = new Property(1, int.class, "bpm", false, "BPM");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property RecordTime = new Property(3, long.class, "recordTime", false, "RECORD_TIME");
        public final static Property Age = new Property(4, int.class, "age", false, "AGE");
        public final static Property Gender = new Property(5, int.class, "gender", false, "GENDER");
        /**
         * Declared as String because the column holds the converter's text, not the entity's
         * List<Float>. Notes works the same way with JSON text.
         */
        public final static Property ChartData = new Property(6, String.class, "chartData", false, "CHART_DATA");
        public final static Property MeasureState = new Property(7, String.class, "measureState", false, "MEASURE_STATE");
        public final static Property Notes = new Property(8, String.class, "notes", false, "NOTES");
        /**
         * Stored as integer 1 or 0, and read back with any non-zero value meaning true.
         */
        public final static Property IsDeleted = new Property(9, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property LongBak1 = new Property(10, long.class, "longBak1", false, "LONG_BAK1");
        public final static Property LongBak2 = new Property(11, long.class, "longBak2", false, "LONG_BAK2");
        public final static Property LongBak3 = new Property(12, long.class, "longBak3", false, "LONG_BAK3");
        public final static Property LongBak4 = new Property(13, long.class, "longBak4", false, "LONG_BAK4");
        public final static Property LongBak5 = new Property(14, long.class, "longBak5", false, "LONG_BAK5");
        public final static Property StringBak1 = new Property(15, String.class, "stringBak1", false, "STRING_BAK1");
        public final static Property StringBak2 = new Property(16, String.class, "stringBak2", false, "STRING_BAK2");
        public final static Property StringBak3 = new Property(17, String.class, "stringBak3", false, "STRING_BAK3");
        public final static Property StringBak4 = new Property(18, String.class, "stringBak4", false, "STRING_BAK4");
        public final static Property StringBak5 = new Property(19, String.class, "stringBak5", false, "STRING_BAK5");
        public final static Property JsonBack = new Property(20, String.class, "jsonBack", false, "JSON_BACK");

    }


    /**
     * Converts the chart list to and from its column text. toDatabaseString and parseFloatList
     * must stay inverses for a saved chart to read back unchanged.
     */
    public final FloatListConverter chartDataConverter = new FloatListConverter();
    /**
     * Turns the notes list into JSON text with listToJson and back with jsonToList.
     */
    public final JsonPropertyConverter notesConverter = new JsonPropertyConverter(3);


    public HeartRateInfoDao(DaoConfig config, HeartRateDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds one entity to an insert or update statement. Parameter n holds the column with ordinal
     * n - 1: bpm, ordinal 1, goes to parameter 2, and jsonBack, ordinal 20, goes to parameter 21.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, HeartRateInfo entity) {
        // The statement is reused across entities, so its bindings are cleared first. A null value
        // below is then just skipped and stays NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id, parameter 1 is left NULL, and after the insert updateKeyAfterInsert copies
        // the row id back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBpm());
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getRecordTime());
        stmt.bindLong(5, entity.getAge());
        stmt.bindLong(6, entity.getGender());

        List<Float> chartData = entity.getChartData();
        if (chartData != null) {
            // A null list stays NULL, while an empty list still passes through the converter, so
            // the column stores the two differently.
            stmt.bindString(7, chartDataConverter.toDatabaseString(chartData));
        }

        String measureState = entity.getMeasureState();
        if (measureState != null) {
            stmt.bindString(8, measureState);
        }

        List<String> notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(9, notesConverter.listToJson(notes));
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        stmt.bindLong(10, entity.getIsDeleted() ? 1L : 0L);
        stmt.bindLong(11, entity.getLongBak1());
        stmt.bindLong(12, entity.getLongBak2());
        stmt.bindLong(13, entity.getLongBak3());
        stmt.bindLong(14, entity.getLongBak4());
        stmt.bindLong(15, entity.getLongBak5());

        String stringBak1 = entity.getStringBak1();
        if (stringBak1 != null) {
            stmt.bindString(16, stringBak1);
        }

        String stringBak2 = entity.getStringBak2();
        if (stringBak2 != null) {
            stmt.bindString(17, stringBak2);
        }

        String stringBak3 = entity.getStringBak3();
        if (stringBak3 != null) {
            stmt.bindString(18, stringBak3);
        }

        String stringBak4 = entity.getStringBak4();
        if (stringBak4 != null) {
            stmt.bindString(19, stringBak4);
        }

        String stringBak5 = entity.getStringBak5();
        if (stringBak5 != null) {
            stmt.bindString(20, stringBak5);
        }

        String jsonBack = entity.getJsonBack();
        if (jsonBack != null) {
            stmt.bindString(21, jsonBack);
        }
    }

    /**
     * Does the same binding as the SQLiteStatement overload, through greenDAO's DatabaseStatement
     * wrapper. A change to any column has to be made in both.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, HeartRateInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBpm());
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getRecordTime());
        stmt.bindLong(5, entity.getAge());
        stmt.bindLong(6, entity.getGender());

        List<Float> chartData = entity.getChartData();
        if (chartData != null) {
            stmt.bindString(7, chartDataConverter.toDatabaseString(chartData));
        }

        String measureState = entity.getMeasureState();
        if (measureState != null) {
            stmt.bindString(8, measureState);
        }

        List<String> notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(9, notesConverter.listToJson(notes));
        }
        stmt.bindLong(10, entity.getIsDeleted() ? 1L : 0L);
        stmt.bindLong(11, entity.getLongBak1());
        stmt.bindLong(12, entity.getLongBak2());
        stmt.bindLong(13, entity.getLongBak3());
        stmt.bindLong(14, entity.getLongBak4());
        stmt.bindLong(15, entity.getLongBak5());

        String stringBak1 = entity.getStringBak1();
        if (stringBak1 != null) {
            stmt.bindString(16, stringBak1);
        }

        String stringBak2 = entity.getStringBak2();
        if (stringBak2 != null) {
            stmt.bindString(17, stringBak2);
        }

        String stringBak3 = entity.getStringBak3();
        if (stringBak3 != null) {
            stmt.bindString(18, stringBak3);
        }

        String stringBak4 = entity.getStringBak4();
        if (stringBak4 != null) {
            stmt.bindString(19, stringBak4);
        }

        String stringBak5 = entity.getStringBak5();
        if (stringBak5 != null) {
            stmt.bindString(20, stringBak5);
        }

        String jsonBack = entity.getJsonBack();
        if (jsonBack != null) {
            stmt.bindString(21, jsonBack);
        }
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public final Long getKey(HeartRateInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * True once the entity has an id, whether the caller set it or updateKeyAfterInsert wrote it.
     */
    @Override
    public final boolean hasKey(HeartRateInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true declares that existing entities can be refreshed in place, which the second
     * readEntity overload supports.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new entity from the row that starts at offset, passing the columns to the
     * full-argument constructor in ordinal order. String and list columns map SQL NULL to null,
     * while the int, long and boolean columns are read without a NULL check.
     */
    @Override
    public final HeartRateInfo readEntity(Cursor cursor, int offset) {
        int cursorColumnIdx;
        int i = offset;
        int cursorColumnIdx2;
        // The id is boxed only when the column is non-NULL, so a row with a NULL key gives an
        // entity for which hasKey is false.
        return new HeartRateInfo((!cursor.isNull(i + 0) ? Long.valueOf(cursor.getLong(i + 0)) : null),
                (int) cursor.getInt(i + 1),
                (long) cursor.getLong(i + 2),
                (long) cursor.getLong(i + 3),
                (int) cursor.getInt(i + 4),
                (int) cursor.getInt(i + 5),
                (cursor.isNull(cursorColumnIdx = i + 6) ? null : chartDataConverter.parseFloatList(cursor.getString(cursorColumnIdx))),
                (cursor.isNull(cursorColumnIdx2 = i + 7) ? null : cursor.getString(cursorColumnIdx2)),
                (cursor.isNull(i + 8) ? null : notesConverter.jsonToList(cursor.getString(i + 8))),
                (cursor.getShort(i + 9) != 0),
                (long) cursor.getLong(i + 10),
                (long) cursor.getLong(i + 11),
                (long) cursor.getLong(i + 12),
                (long) cursor.getLong(i + 13),
                (long) cursor.getLong(i + 14),
                (cursor.isNull(i + 15) ? null : cursor.getString(i + 15)),
                (cursor.isNull(i + 16) ? null : cursor.getString(i + 16)),
                (cursor.isNull(i + 17) ? null : cursor.getString(i + 17)),
                (cursor.isNull(i + 18) ? null : cursor.getString(i + 18)),
                (cursor.isNull(i + 19) ? null : cursor.getString(i + 19)),
                (cursor.isNull(i + 20) ? null : cursor.getString(i + 20)));
    }

    /**
     * Refills an existing entity from a row with the same column mapping as the constructor path.
     * It replaces every field and sets a field to null where its column is NULL.
     */
    @Override
    public final void readEntity(Cursor cursor, HeartRateInfo entity, int offset) {
        int i = offset;
        int cursorColumnIdx;
        int cursorColumnIdx2;
        int cursorColumnIdx3;
        entity.setId(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)));
        entity.setBpm(cursor.getInt(i + 1));
        entity.setUpdateTime(cursor.getLong(i + 2));
        entity.setRecordTime(cursor.getLong(i + 3));
        entity.setAge(cursor.getInt(i + 4));
        entity.setGender(cursor.getInt(i + 5));
        entity.setChartData(cursor.isNull(cursorColumnIdx = i + 6) ? null : chartDataConverter.parseFloatList(cursor.getString(cursorColumnIdx)));
        entity.setMeasureState(cursor.isNull(cursorColumnIdx2 = i + 7) ? null : cursor.getString(cursorColumnIdx2));
        entity.setNotes(cursor.isNull(cursorColumnIdx3 = i + 8) ? null : notesConverter.jsonToList(cursor.getString(cursorColumnIdx3)));
        // Any non-zero value counts as deleted, which matches the 1 or 0 written by bindValues.
        entity.setIsDeleted(cursor.getShort(i + 9) != 0);
        entity.setLongBak1(cursor.getLong(i + 10));
        entity.setLongBak2(cursor.getLong(i + 11));
        entity.setLongBak3(cursor.getLong(i + 12));
        entity.setLongBak4(cursor.getLong(i + 13));
        entity.setLongBak5(cursor.getLong(i + 14));
        entity.setStringBak1(cursor.isNull(cursorColumnIdx = i + 15) ? null : cursor.getString(cursorColumnIdx));
        entity.setStringBak2(cursor.isNull(cursorColumnIdx2 = i + 16) ? null : cursor.getString(cursorColumnIdx2));
        entity.setStringBak3(cursor.isNull(cursorColumnIdx3 = i + 17) ? null : cursor.getString(cursorColumnIdx3));
        entity.setStringBak4(cursor.isNull(i + 18) ? null : cursor.getString(i + 18));
        entity.setStringBak5(cursor.isNull(i + 19) ? null : cursor.getString(i + 19));
        entity.setJsonBack(cursor.isNull(i + 20) ? null : cursor.getString(i + 20));
    }

    /**
     * Called after an insert with the new row id. Writing the id into the entity lets later
     * updates and deletes find the row, and the same value is returned as the key.
     */
    @Override
    public final Long updateKeyAfterInsert(HeartRateInfo entity, long rowId) {
        entity.setId(rowId);

        return rowId;
    }

    /**
     * Reads only the key column at offset, the first in ordinal order, and returns null for SQL
     * NULL.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
