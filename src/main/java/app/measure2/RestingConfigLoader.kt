/*
 * Reads resting_config.json from the app assets and parses each array entry into a
 * RestingConfigBean with minAge, maxAge, normalMin and normalMax. The list is kept in cache for
 * later calls.
 */
package app.measure2

import app.events.ContextHolder
import app.hrv.RestingConfigBean
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONArray

object RestingConfigLoader {

    @JvmField
    var cache: ArrayList<RestingConfigBean>? = null

    @JvmStatic
    fun getRestingConfig(): List<RestingConfigBean> {
        // Any list already in cache is returned without reading assets, including an empty or
        // partial one left by a failed parse.
        if (cache != null) {
            return cache!!
        }
        val context = ContextHolder.getAppContext()
        // A failure to open or read the asset throws out of this method and leaves cache unset, so
        // the next call tries again.
        val stream = context.assets.open("resting_config.json")
        val json = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { it.readText() }

        val result = ArrayList<RestingConfigBean>()
        try {
            val array = JSONArray(json)
            for (index in 0 until array.length()) {
                val item = array.getJSONObject(index)
                val bean = RestingConfigBean(
                    item.getInt("minAge"),
                    item.getInt("maxAge"),
                    item.getInt("normalMin"),
                    item.getInt("normalMax")
                )
                result.add(bean)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        cache = result
        return result
    }
}
