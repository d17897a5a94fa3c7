package records

import android.content.Context
import app.alarm.GlucoseReminderStore
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import org.json.JSONArray

/**
 * When a blood sugar value was measured. A record stores its condition as the position in values().
 * Each condition has a target range of three limits in mg/dL (low, normal, high) and can be
 * switched on or off on the target range screen. ALL_TYPES stands for every condition (filters).
 */
enum class ConditionSet(val titleRes: Int, private val defaultLimits: DoubleArray) {
    DEFAULT(R.string.bs_condition_default, doubleArrayOf(70.0, 100.0, 126.0)),
    FASTING(R.string.bs_condition_fasting, doubleArrayOf(70.0, 100.0, 126.0)),
    BEFORE_MEAL(R.string.bs_condition_before_meal, doubleArrayOf(70.0, 100.0, 126.0)),
    AFTER_MEAL_1H(R.string.bs_condition_after_meal_1h, doubleArrayOf(70.0, 180.0, 200.0)),
    AFTER_MEAL_2H(R.string.bs_condition_after_meal_2h, doubleArrayOf(70.0, 140.0, 200.0)),
    BEFORE_BED(R.string.bs_condition_before_bed, doubleArrayOf(70.0, 120.0, 160.0)),
    ALL_TYPES(R.string.bs_condition_all_types, doubleArrayOf(70.0, 100.0, 126.0));

    /** The stored target range (GlucoseReminderStore) of this condition; ALL_TYPES has none. */
    private var storedRanges: String?
        get() = when (this) {
            DEFAULT -> GlucoseReminderStore.default
            FASTING -> GlucoseReminderStore.fasting
            BEFORE_MEAL -> GlucoseReminderStore.beforeAMeal
            AFTER_MEAL_1H -> GlucoseReminderStore.afterMeal1H
            AFTER_MEAL_2H -> GlucoseReminderStore.afterMeal2H
            BEFORE_BED -> GlucoseReminderStore.asleepTime
            ALL_TYPES -> null
        }
        set(value) {
            val json = value ?: return
            when (this) {
                DEFAULT -> GlucoseReminderStore.default = json
                FASTING -> GlucoseReminderStore.fasting = json
                BEFORE_MEAL -> GlucoseReminderStore.beforeAMeal = json
                AFTER_MEAL_1H -> GlucoseReminderStore.afterMeal1H = json
                AFTER_MEAL_2H -> GlucoseReminderStore.afterMeal2H = json
                BEFORE_BED -> GlucoseReminderStore.asleepTime = json
                ALL_TYPES -> {}
            }
        }

    /** The store's default target range of this condition. */
    private val storedDefault: String?
        get() = when (this) {
            DEFAULT -> GlucoseReminderStore.defaultDefault()
            FASTING -> GlucoseReminderStore.defaultFasting()
            BEFORE_MEAL -> GlucoseReminderStore.defaultBeforeAMeal()
            AFTER_MEAL_1H -> GlucoseReminderStore.defaultAfterMeal1H()
            AFTER_MEAL_2H -> GlucoseReminderStore.defaultAfterMeal2H()
            BEFORE_BED -> GlucoseReminderStore.defaultAsleepTime()
            ALL_TYPES -> null
        }

    private var limits: DoubleArray
        get() = parse(storedRanges, parse(storedDefault, defaultLimits))
        set(value) {
            storedRanges = JSONArray().apply { value.forEach { put(it) } }.toString()
        }

    /** Whether this condition's target range is switched on (GlucoseReminderStore.openState by position). */
    private var open: Boolean
        get() = try {
            JSONArray(GlucoseReminderStore.openState).optBoolean(ordinal, false)
        } catch (e: Exception) {
            false
        }
        set(value) {
            val states = try {
                JSONArray(GlucoseReminderStore.openState)
            } catch (e: Exception) {
                JSONArray()
            }
            states.put(ordinal, value)
            GlucoseReminderStore.openState = states.toString()
        }

    private fun parse(json: String?, fallback: DoubleArray): DoubleArray {
        if (json.isNullOrEmpty()) return fallback.copyOf()
        return try {
            val array = JSONArray(json)
            DoubleArray(3) { array.optDouble(it, fallback[it]) }
        } catch (e: Exception) {
            fallback.copyOf()
        }
    }

    /** The current limits: low, normal, high, in mg/dL. */
    fun limits(): DoubleArray = limits.copyOf()

    /** The current limits as a JSON array [low, normal, high]. */
    fun levelsToRanges(): String = JSONArray().apply { limits.forEach { put(it) } }.toString()

    /** The stored target as a JSON array [low, normal, high]. */
    fun getTargetJson(): String = levelsToRanges()

    /** Sets the limits from a JSON array [low, normal, high]. */
    fun setTargetJson(json: String) {
        val array = JSONArray(json)
        limits = DoubleArray(3) { array.optDouble(it, defaultLimits[it]) }
    }

    /** The default limits as a JSON array [low, normal, high]. */
    fun defaultRanges(): String =
        JSONArray().apply { parse(storedDefault, defaultLimits).forEach { put(it) } }.toString()

    /** How many limits the target range has set. */
    fun count(): Int = limits.size

    /** The target range in its stored form, which changes whenever a limit is edited. */
    fun key(): String = levelsToRanges()

    /** Back to the default limits. */
    fun resetTarget() {
        limits = parse(storedDefault, defaultLimits)
    }

    fun label(): String = levelsToRanges()

    fun getStageStr(): Int = titleRes

    fun getTitle(context: Context): String = context.getString(titleRes)

    /** The target range of this condition, e.g. "Fasting: 70 ~ 100 mg/dL" (in mg/dL or mmol/L). */
    fun getDescription(context: Context, mmol: Boolean): String {
        val unit = if (mmol) GlucoseUnit.M_MOL_L else GlucoseUnit.MG_DL
        return context.getString(
            R.string.bs_condition_range,
            context.getString(titleRes),
            format(unit.fromBase(limits[0])),
            format(unit.fromBase(limits[1])),
            context.getString(unit.labelRes)
        )
    }

    private fun format(v: Double): String =
        if (v == Math.floor(v)) v.toLong().toString() else String.format(java.util.Locale.US, "%.1f", v)

    companion object {

        /** The list last handed out, which the target range list shows. */
        private var cachedList: ArrayList<Pair<Boolean, ConditionSet>>? = null

        /** The conditions with a target range, each with its on/off flag. */
        @JvmStatic
        fun conditions(): ArrayList<Pair<Boolean, ConditionSet>> = getCachedList()

        /** The same list, built again from the stored flags (a new list, so a diff sees the change). */
        @JvmStatic
        fun getCachedList(): ArrayList<Pair<Boolean, ConditionSet>> =
            ArrayList(values().filter { it != ALL_TYPES }.map { Pair(it.open, it) }).also { cachedList = it }

        /** Stores the flag; the list handed out before keeps the old one. */
        @JvmStatic
        fun setConditionOpen(open: Boolean, condition: ConditionSet) {
            condition.open = open
        }

        /** Stores the flag and updates it in the list handed out last, which is shown again as it is. */
        @JvmStatic
        fun setEnabled(enabled: Boolean, condition: ConditionSet) {
            condition.open = enabled
            val list = cachedList ?: return
            val index = list.indexOfFirst { it.second === condition }
            if (index >= 0) {
                list[index] = Pair(enabled, condition)
            }
        }
    }
}
