/*
 * Sets up greenDAO for a two-table schema at version 1. The master registers the DAO classes for
 * the chat and health-test tables, the open helpers create the tables and indexes, and sessions
 * built from the master share its database and per-DAO configuration. On any upgrade,
 * DropAllOpenHelper drops both tables and rebuilds them empty, so stored rows do not survive a
 * version change.
 */
package app.dalreno;

import app.config.StringUtils;

import android.content.Context;
import android.util.Log;

import com.android.module.ai.db.gen.AIChatDao;
import com.android.module.ai.db.gen.AIHealthTestDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class AppDaoMaster extends AbstractDaoMaster {

    public AppDaoMaster(Database db) {
        // The 1 is the schema version passed to greenDAO, and it matches the version logged in
        // onCreate.
        super(db, 1);
        // Each registered class gets an entry in daoConfigMap, which AppDaoSession looks up by
        // class.
        registerDaoClass(AIChatDao.class);
        registerDaoClass(AIHealthTestDao.class);
    }

    /**
     * It is abstract so that subclasses choose the upgrade policy, and it supplies only table
     * creation.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name, int version) {
            super(context, name, version);
        }

        @Override
        public final void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // AICHAT's _id is INTEGER PRIMARY KEY without AUTOINCREMENT, unlike AIHEALTH_TEST
            // below, so SQLite may reuse the id of a deleted last row in this table.
            db.execSQL(new StringBuilder("CREATE TABLE ").append("")
                .append("\"AICHAT\" (\"_id\" INTEGER PRIMARY KEY ,\"AGE\" INTEGER NOT NULL ,\"GENDER\" INTEGER NOT NULL ,\"LAST_MESSAGE\" TEXT,\"LAST_MESSAGE_TIME\" INTEGER,\"LAST_MESSAGE_STATE\" INTEGER NOT NULL ,\"LAST_MESSAGE_TYPE\" INTEGER NOT NULL ,\"SEND_MESSAGES\" TEXT,\"REPLY_MESSAGES\" TEXT,\"IS_DELETED\" INTEGER NOT NULL ,\"LONG_BAK1\" INTEGER NOT NULL ,\"LONG_BAK2\" INTEGER NOT NULL ,\"LONG_BAK3\" INTEGER NOT NULL ,\"LONG_BAK4\" INTEGER NOT NULL ,\"LONG_BAK5\" INTEGER NOT NULL ,\"STRING_BAK1\" TEXT,\"STRING_BAK2\" TEXT,\"STRING_BAK3\" TEXT,\"STRING_BAK4\" TEXT,\"STRING_BAK5\" TEXT);")
                .toString());
            db.execSQL(new StringBuilder("CREATE TABLE ").append("")
                .append("\"AIHEALTH_TEST\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"name\" TEXT,\"message_id\" INTEGER,\"chat_id\" INTEGER,\"last_time\" INTEGER,\"state\" INTEGER NOT NULL ,\"test_id\" TEXT,\"test_result\" TEXT,\"is_deleted\" INTEGER NOT NULL ,\"long_bak1\" INTEGER NOT NULL ,\"long_bak2\" INTEGER NOT NULL ,\"long_bak3\" INTEGER NOT NULL ,\"long_bak4\" INTEGER NOT NULL ,\"long_bak5\" INTEGER NOT NULL ,\"string_bak1\" TEXT,\"string_bak2\" TEXT,\"string_bak3\" TEXT,\"string_bak4\" TEXT,\"string_bak5\" TEXT);")
                .toString());
            // Both indexes must be created after AIHEALTH_TEST, because they refer to that table.
            db.execSQL(new StringBuilder("CREATE INDEX ").append("")
                .append("IDX_AIHEALTH_TEST_message_id ON \"AIHEALTH_TEST\" (\"message_id\" ASC);").toString());
            db.execSQL(new StringBuilder("CREATE INDEX ").append("")
                .append("IDX_AIHEALTH_TEST_chat_id ON \"AIHEALTH_TEST\" (\"chat_id\" ASC);").toString());
        }
    }

    public static final class DropAllOpenHelper extends SchemaOpenHelper {
        public DropAllOpenHelper(Context context, String name, int version) {
            super(context, name, version);
        }

        @Override
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO",
                StringUtils.concat(oldVersion, "Upgrading schema from version ", " to ", newVersion, " by dropping all tables"));
            // Tables are dropped before onCreate because its CREATE TABLE statements have no IF
            // NOT EXISTS and would fail on existing tables. IF EXISTS lets the drop succeed on a
            // database that lacks either table.
            db.execSQL(new StringBuilder("DROP TABLE ").append("IF EXISTS ").append('\"')
                .append("AICHAT").append('\"').toString());
            db.execSQL(new StringBuilder("DROP TABLE ").append("IF EXISTS ").append('\"')
                .append("AIHEALTH_TEST").append('\"').toString());
            onCreate(db);
        }
    }

    @Override
    public final AppDaoSession newSession() {
        // The no-argument form uses a session-wide identity scope.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public final AbstractDaoSession newSession(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }
}
