package records

import app.events.ContextHolder
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

/**
 * Blood sugar units. Records and target ranges are kept in mg/dL; mmol/L divides by [factor].
 * Its position in values() is the stored unit code (0 mg/dL, 1 mmol/L).
 */
enum class GlucoseUnit(val labelRes: Int, val factor: Double) {
    MG_DL(R.string.bs_unit_mg_dl, 1.0),
    M_MOL_L(R.string.bs_unit_mmol_l, 18.0);

    val unitRes: Int get() = labelRes
    val resId: Int get() = labelRes
    @get:JvmName("textResId")
    val textRes: Int get() = labelRes

    fun getTextRes(): Int = labelRes

    fun labelResId(): Int = labelRes

    /** The unit's name in the app's language. */
    fun getLabel(): String = ContextHolder.getAppContext().getString(labelRes)

    /** A value in mg/dL shown in this unit. */
    fun fromBase(mgDl: Double): Double = mgDl / factor

    /** A value in this unit turned into mg/dL. */
    fun toBase(value: Double): Double = value * factor
}
