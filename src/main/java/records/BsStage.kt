package records

import android.content.Context
import app.events.ContextHolder
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

/**
 * Blood sugar stages, in the order the stage bar draws them. A value below a condition's low limit
 * is low, below its normal limit normal, below its high limit pre-diabetes, else diabetes.
 */
enum class BsStage(val colorRes: Int, val titleRes: Int, val descRes: Int) {
    STAGE_LOW(R.color.bs_stage_low, R.string.bs_stage_low, R.string.bs_stage_low_desc),
    STAGE_NORMAL(R.color.bs_stage_normal, R.string.bs_stage_normal, R.string.bs_stage_normal_desc),
    STAGE_PRE_DIABETES(R.color.bs_stage_pre_diabetes, R.string.bs_stage_pre_diabetes, R.string.bs_stage_pre_diabetes_desc),
    STAGE_DIABETES(R.color.bs_stage_diabetes, R.string.bs_stage_diabetes, R.string.bs_stage_diabetes_desc);

    fun colorRes(): Int = colorRes

    /** The stage's name in the app's language. */
    val label: String
        get() = ContextHolder.getAppContext().getString(titleRes)

    val value: String
        get() = label

    fun getLabel(context: Context): String = context.getString(titleRes)

    companion object {

        /** The stage of [mgDl] under the target range of [condition]. */
        @JvmStatic
        fun getBsStage(mgDl: Double, condition: ConditionSet): BsStage {
            val limits = condition.limits()
            return when {
                mgDl < limits[0] -> STAGE_LOW
                mgDl < limits[1] -> STAGE_NORMAL
                mgDl < limits[2] -> STAGE_PRE_DIABETES
                else -> STAGE_DIABETES
            }
        }

        @JvmStatic
        fun evaluate(mgDl: Double, condition: ConditionSet): BsStage = getBsStage(mgDl, condition)

        @JvmStatic
        fun getDescription(stage: BsStage): String = ContextHolder.getAppContext().getString(stage.descRes)

        /** The advice tag text of a stage: its name. */
        @JvmStatic
        fun adviceTag(stage: BsStage): String = stage.label
    }
}
