/*
 * Serializes heart rate entries into JSON array text whose elements are each entry's JSON string,
 * not nested objects; an empty list gives "[]".
 */
package app.sync2

import com.android.module.hr.db.HeartRateInfo
import com.google.gson.Gson
import org.json.JSONArray

/**
 * 同步信息构造
 */
object SyncJsonMapper {
    val gson = Gson()

    fun toJsonArray(list: ArrayList<HeartRateInfo>): String {
        val mJsonArray = JSONArray()
        list.forEach {
            mJsonArray.put(it.toJsonString())
        }
        return mJsonArray.toString()
    }

}
