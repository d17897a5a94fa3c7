/*
 * Stores and queries heart-rate records through a greenDAO session opened lazily on first use,
 * with writes on the IO dispatcher. Inserting a record with chart data, or deleteRecord, passes a
 * record to saveLatestRecord. That method caches it as the latest heart reading in HealthRecords
 * only when the cache is empty, or when the record is newer and complete.
 */
package app.heartrate.data

import app.alarm.AppDataPrefs
import events.EventCenter
import app.db.heartrate.HeartRateDaoSession
import app.heartrate.zone.HeartRateZones
import app.support.HealthRecords
import app.util3.ListUtils
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.db.gen.HeartRateInfoDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.math.roundToInt

object DaoUtil {

    /**
     * insertOrReplace overwrites a row with the same key; the cached latest record is refreshed
     * only when chart data exists. The change is posted on Main, so an open tracker or history reloads.
     */
    suspend fun insertRecord(info: HeartRateInfo) = withContext(Dispatchers.IO) {
        session.insertOrReplace(info)
        if (ListUtils.isNonEmpty(info.chartData)) {
            saveLatestRecord(info)
        }
        withContext(Dispatchers.Main) {
            EventCenter.instance.post("hr_data_changed")
        }
    }

    /**
     * Writes the changed row, clears the cached latest reading and recaches the newest resting
     * record. Because the cache was just emptied, saveLatestRecord stores it without the date
     * check. Any failure is printed and swallowed.
     */
    suspend fun deleteRecord(info: HeartRateInfo) = withContext(Dispatchers.IO) {
        try {
            session.heartRateInfoDao.update(info)

            HealthRecords.recorded = true
            AppDataPrefs.lastHeartData = ""
            val list = queryRestingRecords()
            if (list != null) {
                val first = list.firstOrNull()
                if (first != null) {
                    saveLatestRecord(first)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Derives the zone index, which is -1 when no zone spans bpm, and the HRV from the rounded
     * SDNN, which is 0 without a profile. With a cached record, the new one wins only if it is
     * newer and both values are positive: cached dateTime 1000, record 2000, bpm 72, hrv 0 saves
     * nothing. An unparsable cache also saves nothing.
     */
    fun saveLatestRecord(info: HeartRateInfo) {
        val zones = HeartRateZones.buildZones(info)
        val bpm = info.bpm
        val index = zones.indexOfFirst { it.minValue <= info.bpm && info.bpm <= it.maxValue }
        val hrv = HeartRateZones.parseProfile(info)?.sdnn?.roundToInt() ?: 0
        val dateTime = info.recordTime
        val lastData = AppDataPrefs.lastHeartData
        if (lastData.isEmpty()) {
            HealthRecords.saveHeartRate(bpm, index, hrv, dateTime)
        } else {
            try {
                val jsonObject = JSONObject(lastData)
                val long = jsonObject.optLong("dateTime")
                if (dateTime > long) {
                    if (bpm > 0 && hrv > 0) {
                        HealthRecords.saveHeartRate(bpm, index, hrv, dateTime)
                    }
                }
            } catch (e: Exception) {
                // malformed cached data is ignored
            }
        }
    }

    fun queryRecords(type: Int): List<HeartRateInfo?> {
        // Bit 2 of type limits the result to non-deleted rows: type 3 filters them and type 1
        // returns every row; either way the rows come newest first.
        val isGetDelete: Boolean = (type and 2) != 0
        val dao = session.heartRateInfoDao
        val qb = dao.queryBuilder()
        if (isGetDelete) {
            qb.where(HeartRateInfoDao.Properties.IsDeleted.eq(false))
        }
        qb.orderDesc(HeartRateInfoDao.Properties.RecordTime)
        val list = qb.list()
        return list
    }

    /**
     * Non-deleted records measured during exercise ("exercise", as the tracker stores them),
     * newest first.
     */
    fun queryExerciseRecords(): MutableList<HeartRateInfo>? {
        val qb = session.heartRateInfoDao.queryBuilder()
        qb.where(HeartRateInfoDao.Properties.IsDeleted.eq(false))
        qb.where(HeartRateInfoDao.Properties.MeasureState.eq("exercise"))
        qb.orderDesc(HeartRateInfoDao.Properties.RecordTime)
        return qb.list()
    }

    /**
     * Non-deleted rows from the five resting-type states that have chart data, newest first;
     * deleteRecord caches the first.
     */
    fun queryRestingRecords(): MutableList<HeartRateInfo?>? {
        val dao = session.heartRateInfoDao
        val qb = dao.queryBuilder()
        qb.where(HeartRateInfoDao.Properties.IsDeleted.eq(false))
        qb.where(
            HeartRateInfoDao.Properties.MeasureState.`in`(
                "resting", "sitting", "standing",
                "on_bed", "meditation"
            )
        )
        qb.where(HeartRateInfoDao.Properties.ChartData.isNotNull())
        qb.orderDesc(HeartRateInfoDao.Properties.RecordTime)
        return qb.list()
    }

    /**
     * Built by ServiceFactory(0) on first access, under lazy's default synchronized
     * initialization.
     */
    val daoSession: Any? by lazy(ServiceFactory(0))

    val session: HeartRateDaoSession
        get() = daoSession as HeartRateDaoSession

}
