package app.data

/** Blood-pressure stages by systolic and diastolic value (mmHg), lowest first. */
enum class BpStage {
    STAGE_HYPOTENSION,
    STAGE_NORMAL,
    STAGE_ELEVATED,
    STAGE_HYPERTENSION_1,
    STAGE_HYPERTENSION_2,
    STAGE_HYPERTENSIVE;

    companion object {
        /** The higher of the stages that the two values reach. */
        @JvmStatic
        fun getBpStage(systolic: Int, diastolic: Int): BpStage = when {
            systolic > 180 || diastolic > 120 -> STAGE_HYPERTENSIVE
            systolic >= 140 || diastolic >= 90 -> STAGE_HYPERTENSION_2
            systolic >= 130 || diastolic >= 80 -> STAGE_HYPERTENSION_1
            systolic >= 120 -> STAGE_ELEVATED
            systolic < 90 || diastolic < 60 -> STAGE_HYPOTENSION
            else -> STAGE_NORMAL
        }
    }
}
