/*
 * Keeps app-wide user settings as delegated properties in the preference store named "app", plus
 * helpers for the note chip list and a once-only event log. Note chips are saved as a JSON array
 * of objects with "note" and "isDefault". serializeNoteItems writes that array and parseNoteItems
 * reads it back. getNoteText shows a default chip, stored as English text, in the current app
 * locale. addFbEventRecord keeps fbEventRecord as a comma-joined list with no repeats.
 */
package app.alarm

import android.content.Context
import app.data.base.PreferenceHolder
import app.data.base.SetHolder
import locale.LocaleConfig
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.util5.TextUtils2
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object UserPrefs : PreferenceHolder() {
    /** This store, for callers that reach it as `UserPrefs.instance`. */
    val instance: UserPrefs get() = this


    override val prefsName: String get() = "app"

    var isGuildShowed by booleanPref(true, "is_guild_showed", shouldMigrate = true)

    /** Set when the first-run guide is done; later starts go straight to the main screen. */
    var guideFinished by booleanPref(false, "guide_finished")

    /** Set when a result reward ad unlocked the locked content (NewResultRewardAd). */
    var adLocked by booleanPref(false, "adLocked")

    /**
     * Reads guideFinished, not the is_guild_showed flag above, so the two can differ.
     */
    fun isGuildShowed2(): Boolean = guideFinished

    /**
     * 当前用户所属国家代码
     */
    var userCountry by stringPref("", "userCountry")

    /**
     * Built-in note chips. getNoteText finds a stored default chip by comparing its text with each
     * of these strings in English, so editing this list changes which saved chips can be
     * localized.
     */
    val noteStringResIds = listOf(
        R.string.empty,
        R.string.after_meal,
        R.string.living_alone,
        R.string.in_labor,
        R.string.little_sleep,
        R.string.work_over_time,
        R.string.diuretic,
        R.string.stimulant,
        R.string.ideal_value,
    )

    /**
     * Inverse of serializeNoteItems. org.json throws on a malformed string. A missing "note" reads
     * as "" and a missing "isDefault" reads as false. Example: [{"note":"x","isDefault":true}]
     * gives one pair ("x", true).
     */
    fun parseNoteItems(string: String): ArrayList<Pair<String, Boolean>> {
        val jsonArray = JSONArray(string)
        return ArrayList<Pair<String, Boolean>>().apply {
            (0 until jsonArray.length()).forEach {
                add(
                    Pair(
                        JSONObject(jsonArray[it].toString()).optString("note"),
                        JSONObject(jsonArray[it].toString()).optBoolean("isDefault")
                    )
                )
            }
        }
    }

    /**
     * Writes each pair as {"note": first, "isDefault": second} and keeps the list order, so
     * parseNoteItems gets back the same pairs.
     */
    fun serializeNoteItems(list: ArrayList<Pair<String, Boolean>>): String {
        return JSONArray().apply {
            list.forEach { noteItem ->
                put(
                    JSONObject().apply {
                        put("note", noteItem.first)
                        put("isDefault", noteItem.second)
                    }
                )
            }
        }.toString()
    }

    /**
     * The default is built once, when this object is first set up. Every built-in note is stored
     * in English with isDefault true, and getNoteText maps it to the app locale when shown.
     */
    var chipItems by stringPref(
        JSONArray().apply {
            // 没有可用的Context时，默认值为空数组
            appContext?.let { context ->
                noteStringResIds.forEach {
                    put(
                        JSONObject().apply {
                            put(
                                "note",
                                TextUtils2.getLocalizedString(
                                    context,
                                    it,
                                    Locale("en")
                                )
                            )
                            put("isDefault", true)
                        }
                    )
                }
            }
        }.toString(),
        "chipItems"
    )

    /**
     * 记录用户sp时间戳
     */
    var userStartTime by longPref(key = "userStartTime")

    /**
     * 记录customer dataList初始化时间戳
     */
    var userStartDayTime by longPref(key = "userStartDayTime")

    /**
     * 记录app开屏生成初始版本号
     */
    var userStartVersionCode by stringPref("", "userStartVersionCode")

    /**
     * 用户展示插屏的次数
     */
    var userShowInterstitialTimes by intPref(0, "userShowInterstitialTimes")

    /**
     * 权限请求
     */
    var shouldRequestPermission by booleanPref(true, "shouldRequestPermission")

    /**
     * 是否需要初始化上次数据
     */
    var initLastData by booleanPref(true, "lastDataInit")

    var trackerDimensionalityOrdinal by intPref(0, "tracker_dimensionality_ordinal")

    /**
     * 记录FB事件，保证每个事件只上报一次
     * 事件之间以逗号分隔
     */
    var fbEventRecord by stringPref("", "fbEventRecord")

    /**
     * 记录首次添加的事件集合
     */
    val firstAddEventSet by SetHolder(LinkedHashSet<String>())

    /**
     * 闪光灯打开/关闭状态记录 true：开启，false：关闭
     */
    var flashEnable by booleanPref(true, "flash_enable", shouldMigrate = true)

    /**
     * 上次测量状态记录
     */
    var lastMeasureState by stringPref("resting", "last_measure_state")

    const val GUIDE_LANGUAGE_INDEX = 0

    /**
     * 最后使用的语言翻译的引导序号
     */
    var guideLanguageIndex by intPref(GUIDE_LANGUAGE_INDEX, "guide_language_index")

    var measureCount by intPref(0, "measure_count", shouldMigrate = true)

    var age by intPref(35, "user_age", shouldMigrate = true)

    var gender by intPref(0, "user_gender", shouldMigrate = true)

    /**
     * 评论弹窗弹出次数
     */
    var rateCount by intPref(0, "rate_count")

    /** How many blood-pressure readings the user has added. */
    var savedRecordCount by intPref(0, "saved_record_count")

    /**
     * 改变本地语言选项时，显示本地化字符串，显示项不变
     */
    fun Pair<String, Boolean>.getNoteText(context: Context): String {
        // Only default chips are translated. Text the user typed is shown as it was entered.
        return if (second) { // isDefaultItem
            var defaultResLanIndex: Int? = null
            // Gives the resource id whose English text equals the stored note, or null for a note
            // that matches none of them.
            defaultResLanIndex = noteStringResIds.find {
                first == TextUtils2.getLocalizedString(
                    context,
                    it,
                    Locale("en")
                )
            }
            (if (defaultResLanIndex != null) {
                // Looks up the matched resource again, this time in the current app locale.
                TextUtils2.getLocalizedString(
                    context,
                    defaultResLanIndex,
                    LocaleConfig.appLocale
                )
            } else {
                // With no match the stored text itself is shown.
                null
            }) ?: first
        } else {
            first
        }
    }

    /**
     * return false： 已存在
     */
    fun addFbEventRecord(event: String): Boolean {
        // Example: with record "a,b", the event "b" returns false and nothing is saved, while "c"
        // saves "a,b,c" and returns true.
        val eventArray = fbEventRecord.split(",").toMutableList()
        if (eventArray.contains(event)) return false
        eventArray.add(event)
        fbEventRecord = eventArray.joinToString(",")
        return true
    }
}
