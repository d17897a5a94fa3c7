/*
 * Persists glucose reminder settings: a date range, a condition, threshold triples for each
 * situation stored as JSON array strings, a JSON array of open flags, and note options that fall
 * back to English labels. Properties delegate to typed stores, and the default functions supply
 * the initial JSON for each threshold store.
 */
package app.alarm

import app.data.base.DataStoreBase
import app.events.ContextHolder
import app.util5.TextUtils2
import org.json.JSONArray
import org.json.JSONException
import kotpref.store.IntStore
import kotpref.store.LongStore
import kotpref.store.StringStore
import java.util.Locale

object GlucoseReminderStore : DataStoreBase() {
    /**
     * The start defaults to 0, the epoch, so an unset range begins at the earliest possible time.
     */
    private val datePickerStartSetting = LongStore("datePickerStart", 0, true)
    var datePickerStart: Long by datePickerStartSetting
    /**
     * The default end is the current time, read once when this object initializes rather than at
     * each read.
     */
    private val datePickerEndSetting = LongStore("datePickerEnd", System.currentTimeMillis(), true)
    var datePickerEnd: Long by datePickerEndSetting
    private val conditionSetting = IntStore("condition", 1, true)
    var condition: Int by conditionSetting

    /**
     * Resource ids passed to getLocalizedString; their order sets the order of the nine default
     * note options.
     */
    val defaultIds = listOf(2131886529, 2131886300,
        2131886297, 2131886296, 2131886175,
        2131886301, 2131886295, 2131886298,
        2131886445)
    /**
     * Empty stored text yields the defaultIds labels in English. Otherwise the text is parsed as a
     * JSON array, so ["Fasting","Snack"] gives those two strings. Malformed JSON yields an empty
     * list rather than the defaults, and the cast requires the stored value to be a String.
     */
    fun getNoteOptions(): List<String> {
        val noteOptions = getStoredValue("noteOptions") as String
        return if (noteOptions.isEmpty()) {
            defaultIds.map { TextUtils2.getLocalizedString(ContextHolder.getAppContext(), it, Locale("en")) }
        } else {
            try {
                JSONArray(noteOptions).let {
                    val result = mutableListOf<String>()
                    repeat(it.length()) { i ->
                        result.add(it.getString(i))
                    }
                    result
                }
            } catch (e: JSONException) {
                emptyList()
            }
        }
    }

    /**
     * Each default builds a three-value JSON array in ascending order. Default, fasting,
     * before-meal, asleep and both exercise defaults all use 72, 99, 126.
     */
    fun defaultDefault(): String {
        val defaultDefault = JSONArray().put(72.0).put(99.0).put(126.0).toString()
        return defaultDefault
    }

    /**
     * Only the after-meal defaults differ: the one-hour default uses 72, 140, 153.
     */
    fun defaultAfterMeal1H(): String {
        val defaultDefault = JSONArray().put(72.0).put(140.0).put(153.0).toString()
        return defaultDefault
    }

    /**
     * The two-hour default uses 72, 85, 126, with a lower middle value than any other default.
     */
    fun defaultAfterMeal2H(): String {
        val defaultDefault = JSONArray().put(72.0).put(85.0).put(126.0).toString()
        return defaultDefault
    }

    fun defaultFasting(): String {
        val defaultDefault = JSONArray().put(72.0).put(99.0).put(126.0).toString()
        return defaultDefault
    }

    fun defaultBeforeAMeal(): String {
        val defaultDefault = JSONArray().put(72.0).put(99.0).put(126.0).toString()
        return defaultDefault
    }

    fun defaultAsleepTime(): String {
        val defaultDefault = JSONArray().put(72.0).put(99.0).put(126.0).toString()
        return defaultDefault
    }

    fun defaultBeforeExercise(): String {
        val defaultDefault = JSONArray().put(72.0).put(99.0).put(126.0).toString()
        return defaultDefault
    }

    fun defaultAfterExercise(): String {
        val defaultDefault = JSONArray().put(72.0).put(99.0).put(126.0).toString()
        return defaultDefault
    }

    /**
     * A JSON array string of seven booleans, of which only the third and fourth start true.
     */
    val openStateSetting = StringStore("openState", JSONArray().put(false).put(false).put(true).put(true).put(false).put(false).put(false).toString())
    var openState: String by openStateSetting
    /**
     * Each threshold store takes its initial JSON from the matching default function above.
     */
    val defaultSetting = StringStore("default", defaultDefault())
    var default: String by defaultSetting
    val afterMeal1HSetting = StringStore("afterMeal1H", defaultAfterMeal1H())
    var afterMeal1H: String by afterMeal1HSetting
    val afterMeal2HSetting = StringStore("afterMeal2H", defaultAfterMeal2H())
    var afterMeal2H: String by afterMeal2HSetting
    val fastingSetting = StringStore("fasting", defaultFasting())
    var fasting: String by fastingSetting
    val beforeAMealSetting = StringStore("beforeAMeal", defaultBeforeAMeal())
    var beforeAMeal: String by beforeAMealSetting
    val asleepTimeSetting = StringStore("asleepTime", defaultAsleepTime())
    var asleepTime: String by asleepTimeSetting
    val beforeExerciseSetting = StringStore("beforeExercise", defaultBeforeExercise())
    var beforeExercise: String by beforeExerciseSetting
    val afterExerciseSetting = StringStore("afterExercise", defaultAfterExercise())
    var afterExercise: String by afterExerciseSetting

    override fun getStoreName(): String {
        return "BSStore"
    }

}
