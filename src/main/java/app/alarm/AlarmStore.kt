/*
 * Keeps one greenDAO session for the alarm database and writes alarms through it. openDatabase
 * opens a writable "global_alarm.db" at schema version 1 and stores the session, and saveAlarm
 * calls it first whenever session is null. On upgrade, MigrationHelper gets AlarmSchemaCallback,
 * which creates every DaoMaster table or drops ALARM.
 */
package app.alarm

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDiskIOException
import app.support.MigrationHelper
import com.android.module.framework.db.AlarmDao
import dao.AlarmDatabase
import dao.DaoMaster
import feedback.Alarm
import logging.Logger
import org.greenrobot.greendao.database.StandardDatabase

object AlarmStore {


    /**
     * These are the table hooks handed to MigrationHelper during an upgrade; dropping removes only
     * ALARM, and only if it exists.
     */
    class AlarmSchemaCallback : MigrationHelper.TableCallback {
        override fun createTables(db: org.greenrobot.greendao.database.Database) {
            DaoMaster.createAllTables(db)
        }

        override fun dropTables(db: org.greenrobot.greendao.database.Database) {
            val sql =
                StringBuilder().append("DROP TABLE ").append("IF EXISTS ").append("\"ALARM\"")
            db.execSQL(sql.toString())
        }

    }

    /**
     * openDatabase writes this and saveAlarm reads it; it stays null when opening throws.
     */
    @Volatile
    var session: AlarmDatabase? = null

    fun openDatabase(context: Context) {
        try {
            val database: SQLiteDatabase = object :
                DaoMaster.DatabaseOpenHelper(context, "global_alarm.db", 1) {
                //1 db version,
                override fun onUpgrade(
                    db: org.greenrobot.greendao.database.Database,
                    oldVersion: Int,
                    newVersion: Int
                ) {
                    MigrationHelper.migrate(db, AlarmSchemaCallback(), AlarmDao::class.java)
                }
            }.writableDatabase
            val daoMaster = DaoMaster(StandardDatabase(database), 1)//1 db version,
            daoMaster.registerDaoClass(AlarmDao::class.java)
            session = daoMaster.newSession()
        } catch (e: Exception) {
            // failures to open the database are logged
            Logger.d(e)
        }

    }

    fun saveAlarm(alarm: Alarm) {
        // Opening failures are only logged, so session can still be null here, and the safe call
        // below then skips the insert silently.
        if (session == null) openDatabase(app.util.AppContextProvider.getContext())
        try {
            // Stamps the save time in epoch milliseconds before insertOrReplace overwrites any row
            // with the same key.
            alarm.updatedAt = System.currentTimeMillis()
            session?.dao?.insertOrReplace(alarm)
        } catch (e: SQLiteDiskIOException) {
            Logger.d(e)
        }
    }

}
