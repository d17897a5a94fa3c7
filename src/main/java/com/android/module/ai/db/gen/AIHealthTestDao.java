/*
 * Maps AIHealthTest objects to rows of the AIHEALTH_TEST table and back for the greenDAO base
 * class, which calls these methods when inserting, updating and loading. Writing goes through the
 * two bindValues methods, which put 19 fields into statement slots 1 to 19. Reading goes through
 * readKey and the two readEntity methods, which take the same fields from cursor columns offset to
 * offset+18. The bind slots, the Properties ordinals and the argument order of AIHealthTest's
 * 19-argument constructor all follow one fixed column order, so a field added or moved must be
 * changed in all of them together. The test result is the only field passed through
 * resultConverter, on both paths.
 */
package com.android.module.ai.db.gen;

import app.dalreno.AppDaoSession;
import app.chat.model.AiTestResult;
import app.converter.JsonPropertyConverter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.module.torvimex.data.AIHealthTest;
import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AIHEALTH_TEST".
*/
public final class AIHealthTestDao extends AbstractDao<AIHealthTest, Long> {

    /**
     * Table name the base DAO uses when it builds SQL; the column names in Properties below belong
     * to this table.
     */
    public static final String TABLENAME = "AIHEALTH_TEST";

    /**
     * Properties of entity AIHealthTest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal equals the cursor offset used in readEntity and is one less
         * than the bind slot: Id has ordinal 0, is read at offset+0 and is bound to slot 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property MessageId = new Property(2, Long.class, "messageId", false, "message_id");
        public final static Property ChatId = new Property(3, Long.class, "chatId", false, "chat_id");
        public final static Property LastTime = new Property(4, Long.class, "lastTime", false, "last_time");
        /**
         * State, IsDeleted and the LongBak fields use primitive types, so the bind and read code
         * below has no null branch for them.
         */
        public final static Property State = new Property(5, int.class, "state", false, "state");
        public final static Property TestId = new Property(6, String.class, "testId", false, "test_id");
        /**
         * The entity field is result but its column is test_result, so queries must go through
         * this Property rather than the field name.
         */
        public final static Property Result = new Property(7, String.class, "result", false, "test_result");
        /**
         * Stored as an integer: bindValues writes 1 for true and 0 for false, and readEntity
         * treats any nonzero value as true.
         */
        public final static Property IsDeleted = new Property(8, boolean.class, "isDeleted", false, "is_deleted");
        public final static Property LongBak1 = new Property(9, long.class, "longBak1", false, "long_bak1");
        public final static Property LongBak2 = new Property(10, long.class, "longBak2", false, "long_bak2");
        public final static Property LongBak3 = new Property(11, long.class, "longBak3", false, "long_bak3");
        public final static Property LongBak4 = new Property(12, long.class, "longBak4", false, "long_bak4");
        public final static Property LongBak5 = new Property(13, long.class, "longBak5", false, "long_bak5");
        public final static Property StringBak1 = new Property(14, String.class, "stringBak1", false, "string_bak1");
        public final static Property StringBak2 = new Property(15, String.class, "stringBak2", false, "string_bak2");
        public final static Property StringBak3 = new Property(16, String.class, "stringBak3", false, "string_bak3");
        public final static Property StringBak4 = new Property(17, String.class, "stringBak4", false, "string_bak4");
        public final static Property StringBak5 = new Property(18, String.class, "stringBak5", false, "string_bak5");
    }

    /**
     * Turns an AiTestResult into the String stored in test_result and back again. One instance
     * serves both bindValues methods and both readEntity methods for every row this DAO handles.
     */
    public final JsonPropertyConverter resultConverter;


    /**
     * Takes the table's DaoConfig and the session that owns this DAO. The converter is created
     * here, so it exists before any bind or read.
     */
    public AIHealthTestDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
        resultConverter = new JsonPropertyConverter(1);
        new Gson();
    }

    /**
     * Binds the entity's fields through greenDAO's statement wrapper. It must match the
     * SQLiteStatement overload below slot for slot.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AIHealthTest entity) {
        // Clearing first matters because a compiled statement can be reused across entities. A
        // null field is simply not bound, and without the clear it would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL; after an insert, updateKeyAfterInsert stores the returned
        // row id in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(3, messageId);
        }
 
        Long chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindLong(4, chatId);
        }
 
        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindLong(5, lastTime);
        }
        // State is a primitive int and is always bound, so an entity whose state was never set
        // writes 0.
        stmt.bindLong(6, entity.getState());
 
        String testId = entity.getTestId();
        if (testId != null) {
            stmt.bindString(7, testId);
        }
 
        AiTestResult result = entity.getResult();
        if (result != null) {
            // The cast expects the converter to return a String for an AiTestResult. A null result
            // skips the converter and leaves test_result NULL.
            stmt.bindString(8, (String) resultConverter.convertToDatabaseValue(result));
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        stmt.bindLong(9, entity.getIsDeleted() ? 1L: 0L);
        // The primitive long backups are always bound; an entity built with the 8-argument
        // constructor writes 0 into each.
        stmt.bindLong(10, entity.getLongBak1());
        stmt.bindLong(11, entity.getLongBak2());
        stmt.bindLong(12, entity.getLongBak3());
        stmt.bindLong(13, entity.getLongBak4());
        stmt.bindLong(14, entity.getLongBak5());
 
        // String backups are bound only when non-null. The 8-argument AIHealthTest constructor
        // sets them to empty strings, so those rows store empty text rather than NULL.
        String stringBak1 = entity.getStringBak1();
        if (stringBak1 != null) {
            stmt.bindString(15, stringBak1);
        }
 
        String stringBak2 = entity.getStringBak2();
        if (stringBak2 != null) {
            stmt.bindString(16, stringBak2);
        }
 
        String stringBak3 = entity.getStringBak3();
        if (stringBak3 != null) {
            stmt.bindString(17, stringBak3);
        }
 
        String stringBak4 = entity.getStringBak4();
        if (stringBak4 != null) {
            stmt.bindString(18, stringBak4);
        }
 
        String stringBak5 = entity.getStringBak5();
        if (stringBak5 != null) {
            stmt.bindString(19, stringBak5);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement; both overloads must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AIHealthTest entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(3, messageId);
        }
 
        Long chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindLong(4, chatId);
        }
 
        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindLong(5, lastTime);
        }
        stmt.bindLong(6, entity.getState());
 
        String testId = entity.getTestId();
        if (testId != null) {
            stmt.bindString(7, testId);
        }
 
        AiTestResult result = entity.getResult();
        if (result != null) {
            stmt.bindString(8, (String) resultConverter.convertToDatabaseValue(result));
        }
        stmt.bindLong(9, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(10, entity.getLongBak1());
        stmt.bindLong(11, entity.getLongBak2());
        stmt.bindLong(12, entity.getLongBak3());
        stmt.bindLong(13, entity.getLongBak4());
        stmt.bindLong(14, entity.getLongBak5());
 
        String stringBak1 = entity.getStringBak1();
        if (stringBak1 != null) {
            stmt.bindString(15, stringBak1);
        }
 
        String stringBak2 = entity.getStringBak2();
        if (stringBak2 != null) {
            stmt.bindString(16, stringBak2);
        }
 
        String stringBak3 = entity.getStringBak3();
        if (stringBak3 != null) {
            stmt.bindString(17, stringBak3);
        }
 
        String stringBak4 = entity.getStringBak4();
        if (stringBak4 != null) {
            stmt.bindString(18, stringBak4);
        }
 
        String stringBak5 = entity.getStringBak5();
        if (stringBak5 != null) {
            stmt.bindString(19, stringBak5);
        }
    }

    /**
     * Reads only the primary key, from the first column of this entity's block in the cursor. A
     * NULL column gives a null key.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from cursor columns offset through offset+18. The offset is nonzero when
     * these columns follow other columns in a joined row. Arguments are passed in the order of
     * AIHealthTest's 19-argument constructor, so reordering either side breaks the mapping.
     */
    @Override
    public final AIHealthTest readEntity(Cursor cursor, int offset) {
        AIHealthTest entity = new AIHealthTest( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // messageId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // chatId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lastTime
            cursor.getInt(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // testId
            cursor.isNull(offset + 7) ? null : (AiTestResult) resultConverter.convertToEntityProperty(cursor.getString(offset + 7)), // result
            cursor.getShort(offset + 8) != 0, // isDeleted
            cursor.getLong(offset + 9), // longBak1
            cursor.getLong(offset + 10), // longBak2
            cursor.getLong(offset + 11), // longBak3
            cursor.getLong(offset + 12), // longBak4
            cursor.getLong(offset + 13), // longBak5
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // stringBak1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // stringBak2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // stringBak3
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // stringBak4
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // stringBak5
        );
        return entity;
    }
     
    /**
     * Fills an existing entity in place from the same columns instead of creating a new one. Each
     * setter call mirrors one constructor argument in the readEntity above.
     */
    @Override
    public final void readEntity(Cursor cursor, AIHealthTest entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setChatId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLastTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setState(cursor.getInt(offset + 5));
        entity.setTestId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Non-NULL text is passed to the converter and cast back to AiTestResult; a NULL column
        // gives a null result without calling the converter.
        entity.setResult(cursor.isNull(offset + 7) ? null : (AiTestResult) resultConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        // Any nonzero stored value reads as true, which matches the 1 or 0 that bindValues writes.
        entity.setIsDeleted(cursor.getShort(offset + 8) != 0);
        entity.setLongBak1(cursor.getLong(offset + 9));
        entity.setLongBak2(cursor.getLong(offset + 10));
        entity.setLongBak3(cursor.getLong(offset + 11));
        entity.setLongBak4(cursor.getLong(offset + 12));
        entity.setLongBak5(cursor.getLong(offset + 13));
        entity.setStringBak1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStringBak2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStringBak3(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStringBak4(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStringBak5(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /**
     * After an insert, copies the new row id into the entity's id and returns it as the key. For
     * example, rowId 42 makes getId() return 42.
     */
    @Override
    public final Long updateKeyAfterInsert(AIHealthTest entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity; otherwise returns the entity's id, which stays null until an
     * insert or a setter assigns it.
     */
    @Override
    public final Long getKey(AIHealthTest entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this expects a non-null entity. It returns true once an id has been assigned.
     */
    @Override
    public final boolean hasKey(AIHealthTest entity) {
        return entity.getId() != null;
    }

    /**
     * Tells the base DAO that these entities are mutable, so it may write the new key into them
     * after an insert through updateKeyAfterInsert.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
