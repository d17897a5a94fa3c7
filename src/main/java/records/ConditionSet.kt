package records

import android.content.Context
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

    private var limits: DoubleArray = defaultLimits.copyOf()
    private var open: Boolean = ordinal == 0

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

    /** Back to the default limits. */
    fun resetTarget() {
        limits = defaultLimits.copyOf()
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

        /** The conditions with a target range, each with its on/off flag. */
        @JvmStatic
        fun conditions(): ArrayList<Pair<Boolean, ConditionSet>> =
            ArrayList(values().filter { it != ALL_TYPES }.map { Pair(it.open, it) })

        /** The same list, rebuilt after a change. */
        @JvmStatic
        fun getCachedList(): ArrayList<Pair<Boolean, ConditionSet>> = conditions()

        @JvmStatic
        fun setConditionOpen(open: Boolean, condition: ConditionSet) {
            condition.open = open
        }

        @JvmStatic
        fun setEnabled(enabled: Boolean, condition: ConditionSet) {
            condition.open = enabled
        }
    }
}
