package dao

/** The DaoMaster session as the alarm store names it (its alarmDao, or dao, holds the alarms). */
typealias AlarmDatabase = DaoSession
