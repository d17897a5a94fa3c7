/*
 * Maps AIChat objects to rows of the AICHAT table for greenDAO and back. Properties gives each of
 * the twenty columns a fixed ordinal, and that ordinal drives both directions: bindValues writes
 * ordinal n to statement slot n+1, while readEntity reads it from cursor index offset+n. The send
 * and reply message lists are stored as text through the two converters, the deleted flag as 0 or
 * 1, and unset nullable fields as NULL. The id is the key, and after an insert the row id is
 * written back into the entity.
 */
package com.android.module.ai.db.gen;

import app.dalreno.AppDaoSession;

import app.chat.db.ReplyMessageConverter;
import app.chat.db.SendMessageConverter;

import app.chat.model.ReplyMessageItem;
import app.chat.model.SendMessageItem;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.module.torvimex.data.AIChat;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AICHAT".
 */
public final class AIChatDao extends AbstractDao<AIChat, Long> {

    /**
     * Fixed table name; it has to match the table the rows are stored in.
     */
    public static final String TABLENAME = "AICHAT";

    /**
     * Each DAO instance has its own converters; the same pair serializes lists in bindValues and
     * parses them in readEntity, so the stored text only has to round-trip through these two
     * classes.
     */
    public final SendMessageConverter sendMessagesConverter = new SendMessageConverter();
    public final ReplyMessageConverter replyMessagesConverter = new ReplyMessageConverter();

    /** Properties of entity AIChat.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in column "_id"; every ordinal equals the cursor
         * offset used in readEntity and is one less than the bind slot, e.g. Age is ordinal 1,
         * cursor offset+1, bind slot 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Age = new Property(1, int.class, "age", false, "AGE");
        public final static Property Gender = new Property(2, int.class, "gender", false, "GENDER");
        public final static Property LastMessage = new Property(3, String.class, "lastMessage", false, "LAST_MESSAGE");
        /**
         * Boxed Long, so an unset time is stored as NULL and read back as null rather than 0.
         */
        public final static Property LastMessageTime = new Property(4, Long.class, "lastMessageTime", false, "LAST_MESSAGE_TIME");
        public final static Property LastMessageState = new Property(5, int.class, "lastMessageState", false, "LAST_MESSAGE_STATE");
        public final static Property LastMessageType = new Property(6, int.class, "lastMessageType", false, "LAST_MESSAGE_TYPE");
        /**
         * Declared as String because the column holds the converter's text, even though the entity
         * holds a list.
         */
        public final static Property SendMessages = new Property(7, String.class, "sendMessages", false, "SEND_MESSAGES");
        public final static Property ReplyMessages = new Property(8, String.class, "replyMessages", false, "REPLY_MESSAGES");
        /**
         * Stored as an integer, 1 for true and 0 for false.
         */
        public final static Property IsDeleted = new Property(9, boolean.class, "isDeleted", false, "IS_DELETED");
        /**
         * Primitive long columns are always bound and always read, with no null handling.
         */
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
    }

    /**
     * Column metadata comes from config; the session is passed on to the base class.
     */
    public AIChatDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AIChat entity) {
        // Statements can be reused across entities, so old values are cleared first; any slot
        // skipped below because its field is null then binds as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so the statement carries NULL for the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Int fields are widened to long for binding; slots 2 and 3 match ordinals 1 and 2.
        stmt.bindLong(2, entity.getAge());
        stmt.bindLong(3, entity.getGender());
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(4, lastMessage);
        }
 
        Long lastMessageTime = entity.getLastMessageTime();
        if (lastMessageTime != null) {
            stmt.bindLong(5, lastMessageTime);
        }
        stmt.bindLong(6, entity.getLastMessageState());
        stmt.bindLong(7, entity.getLastMessageType());
 
        List<SendMessageItem> sendMessages = entity.getSendMessages();
        if (sendMessages != null) {
            // Only a non-null list is converted; null leaves slot 8 NULL, which readEntity turns
            // back into a null list without calling the converter.
            stmt.bindString(8, sendMessagesConverter.convertToDatabaseValue(sendMessages));
        }
 
        List<ReplyMessageItem> replyMessages = entity.getReplyMessages();
        if (replyMessages != null) {
            stmt.bindString(9, replyMessagesConverter.convertToDatabaseValue(replyMessages));
        }
        // For example, isDeleted true binds 1 in slot 10, and readEntity maps any non-zero value
        // back to true.
        stmt.bindLong(10, entity.getIsDeleted() ? 1L: 0L);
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
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AIChat entity) {
        // Same slot layout as the DatabaseStatement overload above, for the platform
        // SQLiteStatement; any column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAge());
        stmt.bindLong(3, entity.getGender());
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(4, lastMessage);
        }
 
        Long lastMessageTime = entity.getLastMessageTime();
        if (lastMessageTime != null) {
            stmt.bindLong(5, lastMessageTime);
        }
        stmt.bindLong(6, entity.getLastMessageState());
        stmt.bindLong(7, entity.getLastMessageType());
 
        List<SendMessageItem> sendMessages = entity.getSendMessages();
        if (sendMessages != null) {
            stmt.bindString(8, sendMessagesConverter.convertToDatabaseValue(sendMessages));
        }
 
        List<ReplyMessageItem> replyMessages = entity.getReplyMessages();
        if (replyMessages != null) {
            stmt.bindString(9, replyMessagesConverter.convertToDatabaseValue(replyMessages));
        }
        stmt.bindLong(10, entity.getIsDeleted() ? 1L: 0L);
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
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the entity's starting offset; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final AIChat readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, e.g. with offset 3 age comes from index 4 and
        // stringBak5 from index 22; nullable columns are checked with isNull first so NULL becomes
        // null, and the list columns go through the converters only when non-NULL.
        AIChat entity = new AIChat(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // age
            cursor.getInt(offset + 2), // gender
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastMessage
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lastMessageTime
            cursor.getInt(offset + 5), // lastMessageState
            cursor.getInt(offset + 6), // lastMessageType
            cursor.isNull(offset + 7) ? null : sendMessagesConverter.convertToEntityProperty(cursor.getString(offset + 7)), // sendMessages
            cursor.isNull(offset + 8) ? null : replyMessagesConverter.convertToEntityProperty(cursor.getString(offset + 8)), // replyMessages
            cursor.getShort(offset + 9) != 0, // isDeleted
            cursor.getLong(offset + 10), // longBak1
            cursor.getLong(offset + 11), // longBak2
            cursor.getLong(offset + 12), // longBak3
            cursor.getLong(offset + 13), // longBak4
            cursor.getLong(offset + 14), // longBak5
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // stringBak1
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // stringBak2
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // stringBak3
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // stringBak4
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // stringBak5
        );
        // Returns a new object; nothing here moves the cursor.
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, AIChat entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // form, so both readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAge(cursor.getInt(offset + 1));
        entity.setGender(cursor.getInt(offset + 2));
        entity.setLastMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastMessageTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLastMessageState(cursor.getInt(offset + 5));
        entity.setLastMessageType(cursor.getInt(offset + 6));
        entity.setSendMessages(cursor.isNull(offset + 7) ? null : sendMessagesConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setReplyMessages(cursor.isNull(offset + 8) ? null : replyMessagesConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setIsDeleted(cursor.getShort(offset + 9) != 0);
        entity.setLongBak1(cursor.getLong(offset + 10));
        entity.setLongBak2(cursor.getLong(offset + 11));
        entity.setLongBak3(cursor.getLong(offset + 12));
        entity.setLongBak4(cursor.getLong(offset + 13));
        entity.setLongBak5(cursor.getLong(offset + 14));
        entity.setStringBak1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStringBak2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStringBak3(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStringBak4(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStringBak5(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    public final Long updateKeyAfterInsert(AIChat entity, long rowId) {
        // The SQLite row id becomes the entity's id, so hasKey is true from then on, and the same
        // value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public final Long getKey(AIChat entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(AIChat entity) {
        // Needs a non-null entity; false only while the id has not been set.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true marks entities as mutable, with setters for every column as used by the
        // three-argument readEntity.
        return true;
    }
    
}
