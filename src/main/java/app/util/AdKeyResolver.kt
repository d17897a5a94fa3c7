package app.util

import android.content.Context
import app.config.AdConfig2
import org.json.JSONObject

/** One ad unit id that the remote config gives for an app: the app and the name it stands under. */
data class AdKey(val appId: String, val name: String)

/**
 * Ad unit ids that the remote config gives in place of the built-in ones. The value under serverKey
 * is either one ad unit id or a JSON object of name to ad unit id; the map keeps their order and is
 * empty when the remote config has none.
 */
object AdKeyResolver {
    @JvmStatic
    fun resolve(context: Context, appId: String, serverKey: String): LinkedHashMap<AdKey, String> {
        val result = LinkedHashMap<AdKey, String>()
        val value = AdConfig2.getString(serverKey, "").trim()
        if (value.isEmpty()) return result
        if (value.startsWith("{")) {
            try {
                val obj = JSONObject(value)
                for (name in obj.keys()) {
                    val id = obj.optString(name)
                    if (id.isNotEmpty()) result[AdKey(appId, name)] = id
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            result[AdKey(appId, serverKey)] = value
        }
        return result
    }
}
