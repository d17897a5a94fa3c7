/*
 * Merges local heart rate records, blood-sugar records and one shared preference option set with
 * copies read from per-category sync files, then writes the merged result back through
 * StorageUtils output files. Each merge method serializes its local data to a JSON string, reads
 * the matching file, and returns 0 when the two strings are exactly equal. An empty file makes the
 * local JSON the new file content. Otherwise records are merged one by one, keeping whichever copy
 * has the strictly newer change time. mergeUserData runs the three merges in a fixed order and
 * sums their 0-or-1 results.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.sync

import analytics.AnalyticsHolder
import androidx.core.lg.sync.ZipSyncUserDataWorker
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.CommonSpData
import records.GlucoseRecord
import records.RecordDatabase
import com.android.module.bs.db.gen.BSRecordDao
import com.android.module.hr.db.HeartRateInfo
import strings.StringDecoder
import fileio.FileUtils
import app.heartrate.data.DaoUtil
import app.util3.ListUtils
import logging.Logger
import org.json.JSONArray
import app.cache.SpInfo
import app.sync2.SyncJsonMapper
import app.storage.StorageUtils
import app.heartrate.zone.HeartRateZones
import java.io.IOException
import java.util.ArrayList

class AppSyncWorker: ZipSyncUserDataWorker() {
    companion object {
        /**
         * Logger gets this tag set before every log call in this class; the three constants below
         * name the files opened through StorageUtils for each data category.
         */
        private val TAG = StringDecoder.decode("", "")
        @JvmField
        val FILE_NAME_DB_HEART_RATE = StringDecoder.decode("", "")
        @JvmField
        val FILE_NAME_BS_DATA = StringDecoder.decode("", "")
        @JvmField
        val FILE_NAME_COMMON = StringDecoder.decode("", "")
    }

    /**
     * Records are matched on idByInsertTime, and an incoming record replaces the local one only
     * when its dataChangesTime is strictly greater, so ties keep the local copy. Example: local id
     * 5 changed at 100 and remote id 5 changed at 120 gives the remote copy; a remote id 9 with no
     * local match is appended.
     */
    @Throws(IOException::class)
    private fun mergeBsData(): Int {
        val dataFromServer = ArrayList<GlucoseRecord>()
        // Without an open session the local list is empty, so the merge works only from the file.
        // The query sorts by record time, then idByInsertTime, both descending, which gives the
        // serialized string a fixed order for the equality check below.
        val dataLocal = (if (RecordDatabase.session != null) {
            RecordDatabase.session!!.recordDao.queryBuilder()
                .orderDesc(BSRecordDao.Properties.RecordTime)
                .orderDesc(BSRecordDao.Properties.IdByInsertTime)
                .list()
        } else null) ?: ArrayList<GlucoseRecord>()

        val readInputStream = StorageUtils.getFile(context, FILE_NAME_BS_DATA)
        val writeOutputStream = StorageUtils.getOutputFile(context, FILE_NAME_BS_DATA)
        val strLocal = JSONArray().also {
            dataLocal.forEach { data ->
                it.put(data.toJson())
            }
        }.toString()
        val strFromServer = FileUtils.readFile(readInputStream)

        if (strLocal == strFromServer) {
            // if they are the same just sync do nothing
            Logger.instance.setTag(TAG)
            Logger.instance.log(StringDecoder.decode("", ""))
            return 0
        }

        // An empty file means there is no remote copy yet, so the else branch writes the local
        // JSON unchanged.
        if (strFromServer.length > 0) {
            Logger.instance.setTag(TAG)
            Logger.instance.log(StringDecoder.decode("", ""))
            // A parse failure is rethrown before anything reaches the database or the output file,
            // which also stops the remaining merges in mergeUserData.
            try {
                val remoteJson = JSONArray(strFromServer)
                for (i in 0 until remoteJson.length()) {
                    val candidate = GlucoseRecord.fromJson(remoteJson.getJSONObject(i))
                    dataFromServer.add(candidate)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }

            val finalDbData = ArrayList<GlucoseRecord>().also {
                it.addAll(dataLocal)
            }
            dataFromServer.forEach {
                // Lookup is a linear scan of the growing list, so the cost is roughly local count
                // times remote count, and only the first match is used.
                val local = finalDbData.find{ item -> item.idByInsertTime == it.idByInsertTime }
                if (local == null) {
                    finalDbData.add(it)
                } else {
                    if (local.dataChangesTime < it.dataChangesTime) {
                        val index = finalDbData.indexOf(local)
                        finalDbData[index] = it
                    }
                }
            }
            if (RecordDatabase.session != null) {
                var latestRecord: GlucoseRecord? = null
                // Every merged record is written with insertOrReplace while the record with the
                // largest recordTime is tracked; that record alone is passed to
                // RecordDatabase.sync. An empty merged list skips the sync and the analytics
                // event.
                finalDbData.forEach {
                    if (latestRecord == null || latestRecord?.recordTime!! < it.recordTime) {
                        latestRecord = it
                    }
                    RecordDatabase.session!!.recordDao.insertOrReplace(it)
                }
                if (latestRecord != null) {
                    RecordDatabase.sync(latestRecord!!)
                    AnalyticsHolder.instance.logEvent("data_sync_bs_success")
                }
            }

            // New file content is the merged list: local order first, then appended remote
            // records.
            val outputStr = StringBuilder().append(JSONArray().also {
                finalDbData.forEach { data ->
                    it.put(data.toJson())
                }
            }.toString())
            FileUtils.writeFile(writeOutputStream, outputStr.toString())
        } else {
            Logger.instance.setTag(TAG)
            Logger.instance.log(StringDecoder.decode("", ""))
            FileUtils.writeFile(writeOutputStream, strLocal)
        }
        return 1
    }

    @Throws(IOException::class)
    private fun mergeCommonSp(): Int {
        // CommonSpData() holds the current local values. Only bsNoteOptions is replaced from the
        // remote copy, so every other field is written out with its local value.
        val dataLocal = CommonSpData()
        val readInputStream = StorageUtils.getFile(context, FILE_NAME_COMMON)
        val writeOutputStream = StorageUtils.getOutputFile(context, FILE_NAME_COMMON)

        val strLocal = SyncJsonMapper.gson.toJson(dataLocal)
        val strFromServer = FileUtils.readFile(readInputStream)

        if (strLocal == strFromServer) {
            // if they are the same just sync do nothing
            Logger.instance.setTag(TAG)
            Logger.instance.log(StringDecoder.decode("", ""))
            return 0
        }

        if (strFromServer.length > 0) {
            Logger.instance.setTag(TAG)
            Logger.instance.log(StringDecoder.decode("", ""))

            val dataFromServer = SyncJsonMapper.gson.fromJson(strFromServer, CommonSpData::class.java) as CommonSpData

            dataLocal.apply {
                // checkSpInfo keeps the remote option set only when its update time is strictly
                // newer.
                bsNoteOptions = checkSpInfo(dataLocal.bsNoteOptions, dataFromServer.bsNoteOptions)
            }

            val outputStr = SyncJsonMapper.gson.toJson(dataLocal)
            FileUtils.writeFile(writeOutputStream, outputStr)
        } else {
            Logger.instance.setTag(TAG)
            Logger.instance.log(StringDecoder.decode("", ""))
            FileUtils.writeFile(writeOutputStream, strLocal)
        }
        return 1
    }

    @Throws(IOException::class)
    private fun mergeHeartRateData():Int {
        val dataLocal = ArrayList<HeartRateInfo>().also {
            // A null or empty query result leaves the local list empty, and null entries are
            // dropped before merging.
            val localOldExport = DaoUtil.queryRecords(1)
            if (!localOldExport.isNullOrEmpty()) {
                it.addAll(localOldExport.filterNotNull())
            }
        }
        val dataFromServer = ArrayList<HeartRateInfo>()
        val readInputStream = StorageUtils.getFile(context, FILE_NAME_DB_HEART_RATE)
        val writeOutputStream = StorageUtils.getOutputFile(context, FILE_NAME_DB_HEART_RATE)
        val strLocal = SyncJsonMapper.toJsonArray(dataLocal)
        val strFromServer = FileUtils.readFile(readInputStream)

        if (strLocal == strFromServer) {
            // if they are the same just sync do nothing
            Logger.instance.setTag(TAG)
            Logger.instance.log(StringDecoder.decode("", ""))
            return 0
        }

        if (strFromServer.length > 0) {
            Logger.instance.setTag(TAG)
            Logger.instance.log(StringDecoder.decode("", ""))

            try {
                val remoteJson = JSONArray(strFromServer)
                for (i in 0 until remoteJson.length()) {
                    val candidate = HeartRateInfo().fromJSONObject(remoteJson.get(i).toString())
                    dataFromServer.add(candidate)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }

            val finalDbData = ArrayList<HeartRateInfo>().also {
                it.addAll(dataLocal)
            }
            dataFromServer.forEach {
                // Remote records with bpm below 40 never enter the merge. For example, bpm 38 is
                // skipped before any id lookup.
                if (it.bpm < 40) return@forEach

                val local = finalDbData.find{ item -> item.id == it.id }
                if (local == null) {
                    finalDbData.add(it)
                } else {
                    if (local.updateTime < it.updateTime) {
                        val index = finalDbData.indexOf(local)
                        finalDbData[index] = it
                        // When the newer remote copy has no stringBak2 but the local one does,
                        // both stringBak fields are copied from local so the replacement keeps
                        // them.
                        if (it.stringBak2 == null && local.stringBak2 != null) {
                            it.stringBak2 = local.stringBak2
                            it.stringBak1 = local.stringBak1
                        }
                    }

                }
            }
            // The bpm floor is applied again here because local rows were never filtered. Only
            // records at 40 or above are stored, in one transaction.
            val validData = finalDbData.filter{ it.bpm >= 40}
            DaoUtil.session.heartRateInfoDao.insertOrReplaceInTx(validData)

            // The latest resting record (non-empty chart data, non-null stringBak1, resting per
            // HeartRateZones) is saved by largest recordTime. If no record qualifies, nothing is
            // saved.
            val restData = validData.filter {
                ListUtils.isNonEmpty(it.chartData) && it.stringBak1 != null && HeartRateZones.isRestingState(it)
            }
            val rest = restData
                .maxByOrNull { it.recordTime }

            if (rest != null) DaoUtil.saveLatestRecord(rest)

            if (validData.isNotEmpty()) AnalyticsHolder.instance.logEvent("data_sync_hr_success")

            FileUtils.writeFile(writeOutputStream, SyncJsonMapper.toJsonArray(finalDbData))
        } else {
            Logger.instance.setTag(TAG)
            Logger.instance.log(StringDecoder.decode("", ""))
            FileUtils.writeFile(writeOutputStream, strLocal)
        }
        return 1
    }

    /**
     * Returns arrival only when its update time is strictly greater; both times at 0, equal times,
     * or a newer original all keep original. Example: original 80 and arrival 80 keeps original;
     * original 0 and arrival 50 gives arrival.
     */
    private fun <T>checkSpInfo(original: SpInfo<T>, arrival: SpInfo<T>): SpInfo<T> {
        return if (original.getUpdateTime() == 0L && arrival.getUpdateTime() == 0L) {
            original
        } else if (arrival.getUpdateTime() > original.getUpdateTime()) {
            arrival
        } else {
            original
        }
    }

    /**
     * Runs heart rate, then blood sugar, then common preferences. An exception in one merge stops
     * the later ones. The result ranges from 0, when all three files already matched, to 3.
     */
    @Throws(IOException::class)
    override fun mergeUserData(): Int {
        val heartRate = mergeHeartRateData()
        val bsData = mergeBsData()
        val commonSp = mergeCommonSp()
        return heartRate + bsData + commonSp
    }
}
