/*
 * Merges the locally stored records with a remote JSON payload, writes the result back to the
 * database and builds a JSON array reply. The payload array holds the records at element 0 and
 * each RecordKind's entry at ordinal + 1. The reply keeps that layout, with the merged records
 * first and then the entries for FIRST, SECOND and THIRD from applyStatus.
 */
package app.sync2

import app.alarm.UserPrefs
import app.records.util.UserRecordUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordDao
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import org.json.JSONArray
import org.json.JSONObject
import strings.StringDecoder
import syncfield.RecordKind

/**
 * 用户档案 与 远端数据 合并
 */
object RecordSync {

    fun syncRecords(remoteConfigJsonValue: String): String? {
        val recordArray = JSONArray()
        // Local rows come newest first by RecordTime, then by IdByInsertTime; records appended
        // during the merge do not keep this order.
        val localRecordList = UserRecordHelper.daoSession!!.userRecordDao.queryBuilder()
            .orderDesc(UserRecordDao.Properties.RecordTime)
            .orderDesc(UserRecordDao.Properties.IdByInsertTime).list() as List<UserRecord>

        //远端配置
        val remoteConfig: ArrayList<UserRecord> = if (remoteConfigJsonValue.isEmpty()) {
            // An empty payload goes to parseRecords unchanged.
            UserRecordUtils.parseRecords(remoteConfigJsonValue)
        } else {
            val remoteArray = JSONArray(remoteConfigJsonValue)
            val firstItem = remoteArray.optString(0)
            // The first element is parsed as an object; if its decoded field is empty the whole
            // array text is used as record JSON, and an empty first element passes null.
            val recordJson = if (firstItem != null && firstItem.isNotEmpty()) {
                val fieldValue = JSONObject(firstItem).optString(StringDecoder.decode("", ""))
                if (fieldValue == null || fieldValue.isEmpty()) remoteArray.toString() else fieldValue
            } else {
                null
            }
            UserRecordUtils.parseRecords(recordJson)
        }

        //本地配置
        var newSyncList = ArrayList<UserRecord>().also { it.addAll(localRecordList) }

        if (newSyncList.isEmpty()) {
            //本地无数据 记录远端配置
            newSyncList = ArrayList<UserRecord>(remoteConfig)
        } else {
            //本地有数据 对比远端数据
            for (remote in remoteConfig) {
                var found: UserRecord? = null
                for (local in newSyncList) {
                    // Records match only by IdByInsertTime, found by a linear scan.
                    if (local.getIdByInsertTime() == remote.getIdByInsertTime()) {
                        found = local
                        break
                    }
                }
                if (found == null) {
                    // 本地不存在 就添加
                    newSyncList.add(remote)
                } else {
                    // 远端修改时间较新，则替换
                    if (remote.dataChangesTime > found.getDataChangesTime()) {
                        // Only a strictly newer remote change time wins: local 100 and remote 150
                        // swaps in the remote copy, while equal times keep the local one. The
                        // swapped record moves to the end of the list.
                        newSyncList.remove(found)
                        newSyncList.add(remote)
                    }
                }
            }
        }

        //同步到本地
        if (UserRecordHelper.daoSession != null) {
            for (record in newSyncList) {
                // Every merged record is written, unchanged local ones included; syncLatestRecord
                // runs once after all writes.
                UserRecordHelper.daoSession!!.userRecordDao.insertOrReplace(record)
            }
            UserRecordHelper.syncLatestRecord()
        }

        //response
        val recordResp = JSONObject()
        val fieldNameRecord = StringDecoder.decode("", "")
        val recordValue = JSONArray()
        for (bean in newSyncList) {
            val recordItem = JSONObject()
            // A failing put is printed and skipped; the item is still appended with the fields set
            // before it.
            try {
                recordItem.put(StringDecoder.decode("", ""), bean.getIdByInsertTime().toLong())
                recordItem.put(StringDecoder.decode("", ""), bean.getDataChangesTime().toLong())
                recordItem.put(StringDecoder.decode("", ""), bean.getRecordTime().toLong())
                recordItem.put(StringDecoder.decode("", ""), bean.getSystolic())
                recordItem.put(StringDecoder.decode("", ""), bean.getDiastolic())
                recordItem.put(StringDecoder.decode("", ""), bean.getPulse())
                recordItem.put(StringDecoder.decode("", ""), bean.getIsDeleted())
                recordItem.put(StringDecoder.decode("", ""), bean.getTemp1Text())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Each record is added as a JSON string, and each enclosing level is stringified again
            // before it is added, so readers must parse text nested inside text.
            recordValue.put(recordItem.toString())
        }
        recordResp.put(fieldNameRecord, recordValue.toString())
        recordArray.put(recordResp.toString())

        // FOURTH is never reported here.
        recordArray.put(applyStatus(remoteConfigJsonValue, RecordKind.FIRST, FirstKindUpdateCheck()))
        recordArray.put(applyStatus(remoteConfigJsonValue, RecordKind.SECOND, SecondKindUpdateCheck()))
        recordArray.put(applyStatus(remoteConfigJsonValue, RecordKind.THIRD, ThirdKindUpdateCheck()))
        return recordArray.toString()
    }

    /**
     * Reads the kind's [timestamp, value] pair from payload element ordinal + 1 under key
     * kind.name, e.g. element 2 for SECOND. When the pair or its value is empty, preferences stay
     * untouched. Otherwise syncCallback gets the remote timestamp and kind.localTime(), and a true
     * result stores the value for that kind. Every return path builds the reply from
     * kind.localTime() and kind.localValue(), read after any store. Invalid JSON in the payload or
     * entry makes org.json throw.
     */
    fun applyStatus(
        base64: String,
        kind: RecordKind,
        syncCallback: (Long, default: Any) -> Boolean
    ): String {
        val valueArray: Pair<Boolean, String> = if (base64.isNotEmpty()
            && JSONArray(base64).optString(kind.ordinal + 1) != null
            && JSONArray(base64).optString(kind.ordinal + 1).isNotEmpty()
            && JSONObject(JSONArray(base64).optString(kind.ordinal + 1))
                .optString(kind.name) != null
            && JSONObject(JSONArray(base64).optString(kind.ordinal + 1)).optString(kind.name)
                .isNotEmpty()
        ) {
            Pair(
                true,
                JSONObject(JSONArray(base64).optString(kind.ordinal + 1)).optString(kind.name)
            )
        } else {
            Pair(
                false,
                JSONObject().put(
                    kind.name, JSONArray()
                        .put(0, kind.localTime())
                        .put(1, kind.localValue())
                ).toString()
            )
        }
        val valueStr = valueArray.second
        if (!valueArray.first) {
            return valueStr
        }

        val valueArrayItems = JSONArray(valueStr)
        val timeStamp = valueArrayItems.optLong(0)
        val itemValue = valueArrayItems.optString(1)

        //远端数据不为空
        if (itemValue != null && itemValue.isNotEmpty()) {
            val hasUpdate = syncCallback(timeStamp, kind.localTime())
            if (hasUpdate) {
                when (kind) {
                    RecordKind.FIRST -> {
                    }

                    RecordKind.SECOND -> {
                        UserPrefs.chipItems = itemValue
                    }

                    RecordKind.THIRD -> {
                        UserPrefs.userStartVersionCode = itemValue
                    }

                    RecordKind.FOURTH -> {
                        // A non-numeric value makes toLong throw NumberFormatException.
                        UserPrefs.userStartTime = itemValue.toLong()
                    }
                }
            }
            val jsonArray = JSONArray()
                .put(0, kind.localTime())
                .put(1, kind.localValue())
            val jsonObject = JSONObject().put(kind.name, jsonArray)
            return jsonObject.toString()
        }

        val jsonArray = JSONArray()
            .put(0, kind.localTime())
            .put(1, kind.localValue())
        val jsonObject = JSONObject().put(kind.name, jsonArray)
        return jsonObject.toString()
    }


}
