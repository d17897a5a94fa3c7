/*
 * Builds a greenDAO session over one SQLite file. open creates an OpenHelper, takes its writable
 * database and wraps it in a session with a session-scoped identity cache. The constructor builds
 * a DaoConfig for UserRecordDao, creates the one DAO and registers it for UserRecord, so the
 * session's generic entity calls find it. OpenHelper builds the table from UserRecordDao's
 * property metadata when the file is first created.
 */
package storage;

import android.content.Context;

import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord;
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordDao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session of the blood-pressure records database (table UserRecordDao.TABLENAME).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaoSessionHolder extends AbstractDaoSession {

    public final UserRecordDao userRecordDao;

    public DaoSessionHolder(Database db, IdentityScopeType type) {
        super(db);
        // DaoConfig reads the table name and property metadata from the DAO class; the raw Class
        // cast fits its generic signature.
        DaoConfig config = new DaoConfig(db, (Class) UserRecordDao.class);
        // With session scope, loads by the same key give back the same entity object within this
        // session.
        config.initIdentityScope(type);
        userRecordDao = new UserRecordDao(config, this);
        // This maps UserRecord to the DAO, so AbstractDaoSession's insert, load and delete calls
        // route here.
        registerDao(UserRecord.class, userRecordDao);
    }

    /** Opens (and creates on first use) the records database of the given file name. */
    public static DaoSessionHolder open(Context context, String name) {
        // getWritableDb creates the file and runs onCreate on first use.
        Database db = new OpenHelper(context, name).getWritableDb();
        return new DaoSessionHolder(db, IdentityScopeType.Session);
    }

    static final class OpenHelper extends DatabaseOpenHelper {
        OpenHelper(Context context, String name) {
            // Schema version 1, so onCreate runs only when the database file is new.
            super(context, name, 1);
        }

        @Override
        public void onCreate(Database db) {
            // Columns in the order that UserRecordDao binds and reads them.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(UserRecordDao.TABLENAME).append("\" (");
            Property[] properties = {UserRecordDao.Properties.IdByInsertTime, UserRecordDao.Properties.DataChangesTime,
                    UserRecordDao.Properties.RecordTime, UserRecordDao.Properties.Systolic, UserRecordDao.Properties.Diastolic,
                    UserRecordDao.Properties.Pulse, UserRecordDao.Properties.IsDeleted, UserRecordDao.Properties.OtherText,
                    UserRecordDao.Properties.Temp1Text, UserRecordDao.Properties.Temp2Text, UserRecordDao.Properties.Temp3Text,
                    UserRecordDao.Properties.Temp4Text, UserRecordDao.Properties.Temp5Text, UserRecordDao.Properties.Temp1Integer,
                    UserRecordDao.Properties.Temp2Integer, UserRecordDao.Properties.Temp3Integer, UserRecordDao.Properties.Temp4Integer,
                    UserRecordDao.Properties.Temp5Integer};
            for (int i = 0; i < properties.length; i++) {
                Property p = properties[i];
                // The first column gets no leading comma. A String property becomes TEXT and every
                // other type INTEGER; the key gets PRIMARY KEY and primitive types get NOT NULL.
                // For example, a non-key long property gives ,"NAME" INTEGER NOT NULL, while a
                // boxed Long stays nullable.
                sql.append(i == 0 ? "" : ",").append('"').append(p.columnName).append('"')
                        .append(p.type == String.class ? " TEXT" : " INTEGER")
                        .append(p.primaryKey ? " PRIMARY KEY" : (p.type.isPrimitive() ? " NOT NULL" : ""));
            }
            // IF NOT EXISTS leaves an existing table in the file untouched.
            db.execSQL(sql.append(");").toString());
        }
    }
}
