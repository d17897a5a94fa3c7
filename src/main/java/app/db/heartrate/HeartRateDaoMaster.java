/*
 * Sets up the heart-rate SQLite schema for greenDAO and hands out sessions over it.
 * HeartRateOpenHelper builds the single HEART_RATE_INFO table when the database is first created.
 * DevOpenHelper handles any version change by dropping that table and building it again, so stored
 * rows are lost. The master keeps the Database and the DAO config map from its base class and
 * passes both to each HeartRateDaoSession it creates, so the session's needs decide what must be
 * registered first.
 */
package app.db.heartrate;

import util.StringConcat;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class HeartRateDaoMaster extends AbstractDaoMaster {

    /**
     * Only table creation is fixed here; each subclass must supply onUpgrade, and onCreate is
     * final so subclasses cannot change the schema.
     */
    public static abstract class HeartRateOpenHelper extends DatabaseOpenHelper {
        public HeartRateOpenHelper(Context context, String name, int version) {
            super(context, name, version);
        }

        @Override
        public final void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // Column names are quoted, and "_id" is the INTEGER PRIMARY KEY; every INTEGER column
            // except "_id" is NOT NULL, while the TEXT columns allow null.
            db.execSQL("CREATE TABLE " + "\"HEART_RATE_INFO\" ("
                    + "\"_id\" INTEGER PRIMARY KEY ,"
                    + "\"BPM\" INTEGER NOT NULL ,"
                    + "\"UPDATE_TIME\" INTEGER NOT NULL ,"
                    + "\"RECORD_TIME\" INTEGER NOT NULL ,"
                    + "\"AGE\" INTEGER NOT NULL ,"
                    + "\"GENDER\" INTEGER NOT NULL ,"
                    + "\"CHART_DATA\" TEXT,"
                    + "\"MEASURE_STATE\" TEXT,"
                    + "\"NOTES\" TEXT,"
                    + "\"IS_DELETED\" INTEGER NOT NULL ,"
                    + "\"LONG_BAK1\" INTEGER NOT NULL ,"
                    + "\"LONG_BAK2\" INTEGER NOT NULL ,"
                    + "\"LONG_BAK3\" INTEGER NOT NULL ,"
                    + "\"LONG_BAK4\" INTEGER NOT NULL ,"
                    + "\"LONG_BAK5\" INTEGER NOT NULL ,"
                    + "\"STRING_BAK1\" TEXT,"
                    + "\"STRING_BAK2\" TEXT,"
                    + "\"STRING_BAK3\" TEXT,"
                    + "\"STRING_BAK4\" TEXT,"
                    + "\"STRING_BAK5\" TEXT,"
                    + "\"JSON_BACK\" TEXT);");
        }
    }

    /**
     * Any version change goes through a drop and recreate, with no migration of existing rows.
     */
    public static final class DevOpenHelper extends HeartRateOpenHelper {
        public DevOpenHelper(Context context, String name, int version) {
            super(context, name, version);
        }

        @Override
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO",
                    StringConcat.concat(oldVersion, "Upgrading schema from version ", " to ", newVersion, " by dropping all tables"));
            // IF EXISTS keeps the drop from failing when the table is already gone, and onCreate
            // then builds a fresh empty table.
            db.execSQL("DROP TABLE " + "IF EXISTS " + "\"HEART_RATE_INFO\"");
            onCreate(db);
        }
    }

    public HeartRateDaoMaster(Database db, int schemaVersionSC3) {
        super(db, schemaVersionSC3);
    }

    @Override
    public void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        super.registerDaoClass(daoClass);
    }

    @Override
    public final HeartRateDaoSession newSession() {
        // With the Session identity scope, entities loaded through one session are cached and
        // reused inside that session only.
        return new HeartRateDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public final AbstractDaoSession newSession(IdentityScopeType type) {
        return new HeartRateDaoSession(db, type, daoConfigMap);
    }
}
