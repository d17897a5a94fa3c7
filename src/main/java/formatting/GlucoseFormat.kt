package formatting

import app.alarm.GlobalDataPrefs
import records.GlucoseUnit
import java.util.Locale

/**
 * Blood sugar values as the user sees them. Values are kept in mg/dL; they show in the unit chosen
 * in the settings: whole mg/dL, or mmol/L with one decimal.
 */
object GlucoseFormat {

    private val unit: GlucoseUnit
        get() = GlucoseUnit.values().getOrElse(GlobalDataPrefs.getBsUnit2()) { GlucoseUnit.MG_DL }

    /** A value in mg/dL as text in the chosen unit. */
    @JvmStatic
    fun formatValue(mgDl: Double): String {
        val unit = unit
        val value = unit.fromBase(mgDl)
        return if (unit == GlucoseUnit.MG_DL) {
            Math.round(value).toString()
        } else {
            String.format(Locale.US, "%.1f", value)
        }
    }

    @JvmStatic
    fun format(mgDl: Double): String = formatValue(mgDl)

    /** A value typed in the chosen unit, in mg/dL. */
    @JvmStatic
    fun toBaseValue(value: Double): Double = unit.toBase(value)
}
