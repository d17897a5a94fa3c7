/*
 * Resolves remote A/B switches and the user's country. Each switch method first reads its own
 * static cached string. When that is empty, it takes the debug override if A/B debugging is on,
 * and otherwise the remote value. It then stores that value in the cache and maps it to a boolean
 * through parseSwitch. Once a non-empty value is cached, later calls skip both sources.
 */
package app.remoteconfig

import app.config.AdConfig2
import app.alarm.BuyUserSettings
import app.alarm.DebugSettings
import app.alarm.UserPrefs
import app.chat.StringFormatter
import app.logger.Logger
import locale.LocaleUtils
import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils

class RemoteSwitches : AdConfig2() {
    companion object {

        private const val SWITCH_GUILD_LAN_CARD = "guild_lan_card_switch"
        /**
         * Public and writable; setting it to null or empty makes the next call look the value up
         * again.
         */
        @JvmField
        var cachedGuildLanCard: String? = null

        /**
         * A/B 开关：guild_lan_card_switch。
         */
        @JvmStatic
        fun isGuildLanCardEnabled(): Boolean {
            // An empty lookup result is cached as empty, so the lookup repeats on every call until
            // a non-empty value arrives.
            val value = if (cachedGuildLanCard != null && cachedGuildLanCard!!.isNotEmpty()) {
                cachedGuildLanCard!!
            } else {
                val debug = DebugSettings.instance
                val remote = if (debug.openABDebug) {
                    debug.guildLanCardSwitchConfig
                } else {
                    getRemoteConfigABTest(SWITCH_GUILD_LAN_CARD, "")
                }
                cachedGuildLanCard = remote
                remote
            }
            // Null becomes empty, which parseSwitch treats as enabled.
            return parseSwitch(value ?: "")
        }

        private const val KNOWLEDGE_MODE_KEY = "knowledge_title_use_new"
        @JvmField
        var cachedKnowledgeMode: String = ""

        private const val HIDE_NAVIGATION_SWITCH = "hide_navigation_switch"
        @JvmField
        var cachedHideNavigation: String = ""

        private const val OPEN_AD_NOTIFY_SWITCH = "open_ad_notify_switch"
        @JvmField
        var cachedOpenAdNotify: String = ""

        @JvmStatic
        fun getKnowledgeTitleMode(context: Context): String {
            // Any cached value, including "error", is returned without a new lookup.
            if (cachedKnowledgeMode.isNotEmpty()) {
                return cachedKnowledgeMode
            }
            val debug = DebugSettings.instance
            if (debug.openABDebug) {
                // The debug value is cached as its string form and skips the true/false check
                // below.
                cachedKnowledgeMode = debug.abKnowledgeTitleUseNew.toString()
                return cachedKnowledgeMode
            }
            val remote = getRemoteConfigABTest(KNOWLEDGE_MODE_KEY, "false")
            // Only the exact strings "true" and "false" pass, so "TRUE" or "1" both become
            // "error".
            val result = when {
                TextUtils.equals("true", remote) -> "true"
                TextUtils.equals("false", remote) -> "false"
                else -> "error"
            }
            cachedKnowledgeMode = result
            return result
        }

        @JvmStatic
        fun isHideNavigationEnabled(): Boolean {
            val value = if (cachedHideNavigation.isNotEmpty()) {
                cachedHideNavigation
            } else {
                val debug = DebugSettings.instance
                val remote = if (debug.openABDebug) {
                    debug.hideNavigationSwitchConfig
                } else {
                    getRemoteConfigABTest(HIDE_NAVIGATION_SWITCH, "")
                }
                cachedHideNavigation = remote
                remote
            }
            // Logs the value on every call, whether it came from the cache or not.
            Logger.instance.info(
                StringFormatter.format(
                    "hide_navigation_switch ",
                    value
                )
            )
            return parseSwitch(value)
        }

        @JvmStatic
        fun isOpenAdNotifyEnabled(): Boolean {
            val value = if (cachedOpenAdNotify.isNotEmpty()) {
                cachedOpenAdNotify
            } else {
                val debug = DebugSettings.instance
                val remote = if (debug.openABDebug) {
                    debug.debugOpenAdAndNotifySwitch
                } else {
                    getRemoteConfigABTest(OPEN_AD_NOTIFY_SWITCH, "")
                }
                cachedOpenAdNotify = remote
                remote
            }
            return parseSwitch(value)
        }

        /**
         * 用户的国家：优先使用远程配置，其次使用sim卡信息，
         * 都没有时使用本地保存的国家信息
         */
        @JvmStatic
        fun getUserCountry(context: Context): String {
            // The remote value wins when non-empty and is lowercased with the app locale.
            val countryRemote = getRemoteConfigABTest("user_country", "")
            var country = countryRemote?.lowercase(LocaleUtils.getLocale()) ?: ""
            if (country.isEmpty()) {
                // Reading the SIM country can throw; the failure is only printed, and the code
                // falls back to the saved country.
                try {
                    val tm =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val simCountry = tm.simCountryIso
                    if (!TextUtils.isEmpty(simCountry)) {
                        country = simCountry
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                country = country.lowercase(LocaleUtils.getLocale())
                if (country.isEmpty()) {
                    // The saved country is returned as stored, without lowercasing.
                    country = UserPrefs.instance.userCountry
                }
            }
            return country
        }

        @JvmStatic
        fun parseSwitch(value: String): Boolean {
            // "1" follows BuyUserSettings.isEnabledFlag and "2" inverts it, so with the flag true
            // "1" gives true and "2" gives false. "0" is always off; any other string, empty
            // included, is on.
            return when (value) {
                "1" -> BuyUserSettings.isEnabledFlag
                "0" -> false
                "2" -> !BuyUserSettings.isEnabledFlag
                else -> true
            }
        }
    }
}
