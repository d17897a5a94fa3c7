/*
 * Single shared AdManager for the int_guild_end placement. Its unit id follows the same offline,
 * debug and release choice as the other cards in this package.
 */
package app.ads6

import android.content.Context
import app.ads2.AdManager
import app.util.AdIds
import app.util.AdKeyResolver
import app.util.AppContextProvider
import app.util.CollectionUtils
import app.util.ConnectionInfo

class GuildEndCard private constructor() : AdManager() {

    companion object {
        val instance: GuildEndCard = GuildEndCard()
    }

    /**
     * Returns an empty id when offline. Otherwise it starts from the built-in debug or release id
     * and swaps in the first value of the resolver's map when that map is not empty.
     */
    final override fun getAdUnitId(activity: Context): String {
        val isDebug = AppContextProvider.isDebug
        var result: String
        if (ConnectionInfo.isOffline(activity)) {
            result = ""
        } else if (isDebug) {
            result = AdIds.debugIdGuildEnd
            val appId = AdIds.getAppId()
            val key = AdIds.debugKeyGuildEnd
            val resolved = AdKeyResolver.resolve(activity, appId, key)
            // A remotely resolved id takes the place of the built-in one
            if (!resolved.isEmpty()) {
                result = CollectionUtils.first(resolved.values)
            }
        } else {
            // Same lookup as the debug branch, with the release id and key.
            result = AdIds.releaseIdGuildEnd
            val appId = AdIds.getAppId()
            val key = AdIds.releaseKeyGuildEnd
            val resolved = AdKeyResolver.resolve(activity, appId, key)
            if (!resolved.isEmpty()) {
                result = CollectionUtils.first(resolved.values)
            }
        }
        return result
    }

    final override fun getLogPrefix(): String {
        return "int_guild_end"
    }
}
