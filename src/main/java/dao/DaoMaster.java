/*
 * Sets up greenDAO over the alarm and blood sugar tables. createAllTables issues the CREATE TABLE
 * statements, and the open helpers run it when a database is created. newSession builds a
 * DaoSession from the master's database and from the DAO configs registered so far. Each DAO a
 * caller needs must therefore be registered through registerDaoClass before newSession, because
 * the session only builds DAOs whose config is in the map.
 */
package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.module.bs.db.gen.BSRecordDao;
import com.android.module.framework.db.AlarmDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the alarm database ("global_alarm.db", table ALARM) and the blood sugar
 * database ("bs-db", table BSRECORD). Each caller registers the DAO class it uses; the open helpers
 * create both tables in a new database.
 */
public final class DaoMaster extends AbstractDaoMaster {

    public DaoMaster(Database db, int schemaVersion) {
        super(db, schemaVersion);
    }

    /**
     * registerDaoClass is protected in AbstractDaoMaster. This override widens it to public so
     * code outside a subclass can register the DAO classes it uses.
     */
    @Override
    public void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        super.registerDaoClass(daoClass);
    }

    public static void createAllTables(Database db) {
        // IF NOT EXISTS leaves an existing table and its rows untouched. Editing a column list
        // here therefore changes only databases created afterwards, not tables that already exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + AlarmDao.TABLENAME + "\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,"
                + "\"TYPE\" INTEGER NOT NULL ,\"HOUR\" INTEGER NOT NULL ,\"MINUTE\" INTEGER NOT NULL ,"
                + "\"REPEAT_FLAG\" INTEGER NOT NULL ,\"SOUND_ID\" INTEGER NOT NULL ,\"ENABLE\" INTEGER NOT NULL ,"
                + "\"UPDATE_TIME\" INTEGER NOT NULL ,\"IS_DELETED\" INTEGER NOT NULL ,\"OTHER\" TEXT,"
                + "\"INT1\" INTEGER NOT NULL ,\"INT2\" INTEGER NOT NULL ,\"FLOAT1\" REAL NOT NULL ,\"FLOAT2\" REAL NOT NULL ,"
                + "\"LONG1\" INTEGER NOT NULL ,\"LONG2\" INTEGER NOT NULL ,\"LONG3\" INTEGER NOT NULL ,"
                + "\"TEMP1\" TEXT,\"TEMP2\" TEXT,\"TEMP3\" TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + BSRecordDao.TABLENAME + "\" (\"_id\" INTEGER PRIMARY KEY ,"
                + "\"DATA_CHANGES_TIME\" INTEGER,\"RECORD_TIME\" INTEGER,\"BLOOD_SUGAR\" REAL NOT NULL ,"
                + "\"CONDITION\" INTEGER NOT NULL ,\"IS_DELETED\" INTEGER NOT NULL ,\"USER_TAG\" TEXT,"
                + "\"AGE\" INTEGER NOT NULL ,\"GENDER\" INTEGER NOT NULL ,\"OTHER_TEXT\" TEXT,"
                + "\"TEMP1_TEXT\" TEXT,\"TEMP2_TEXT\" TEXT,\"TEMP3_TEXT\" TEXT,\"TEMP4_TEXT\" TEXT,\"TEMP5_TEXT\" TEXT,"
                + "\"TEMP1_INTEGER\" INTEGER,\"TEMP2_INTEGER\" INTEGER,\"TEMP3_INTEGER\" INTEGER,"
                + "\"TEMP4_INTEGER\" INTEGER,\"TEMP5_INTEGER\" INTEGER);");
    }

    /** Creates the tables when the database file is new. */
    public static abstract class DatabaseOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public DatabaseOpenHelper(Context context, String name, int version) {
            super(context, name, version);
        }

        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db);
        }
    }

    /**
     * The concrete helper that callers instantiate; it offers only the cursor-factory constructor,
     * and null selects the default cursor.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }
    }

    /**
     * The Session identity scope caches entities for the session's lifetime, so loading the same
     * row twice returns the same object. The overload below lets the caller choose another scope.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
