package app.glucose

import app.util.NumberFormatter
import records.BsStage
import records.ConditionSet
import records.GlucoseRecord
import java.util.Locale

/** Blood sugar helpers of the tracker chart: a record's stage and the numbers it draws. */
object GlucoseUtils {

    /** The stage of [record] under the target range of its condition. */
    @JvmStatic
    fun levelOf(record: GlucoseRecord): BsStage =
        BsStage.getBsStage(record.bloodSugar, ConditionSet.values().getOrElse(record.condition) { ConditionSet.DEFAULT })

    /** [value] with at most [digits] significant digits, no trailing zeros. */
    @JvmStatic
    fun formatValue(value: Float, locale: Locale?, digits: Int): String =
        NumberFormatter.format(value.toDouble(), locale, digits)

    /** An axis label: the value with at most three significant digits. */
    @JvmStatic
    fun formatAxis(value: Float): String = formatValue(value, null, 3)
}
