package app.chat.model

import bloodpressure.bloodpressureapp.bloodpressuretracker.R

/**
 * The AI health tests. The declaration order matters: the test repository and summaries branch on
 * the ordinal.
 */
enum class HealthCheckType(val id: String, val nameRes: Int) {
    DIABETES_MELLITUS("190701", R.string.ai_health_check_diabetes),
    HYPERTENSION("190702", R.string.ai_health_check_hypertension),
    CERVICAL_SPONDYLOSIS("190703", R.string.ai_health_check_cervical),
    HYPERLIPIDEMIA("190704", R.string.ai_health_check_hyperlipidemia),
    STROKE("190705", R.string.ai_health_check_stroke);

    /** The content id sent with a health check message. */
    val contentId: String get() = id
    val testId: String get() = id
    val value: String get() = id
    /** Analytics value for clicks on this test. */
    val dataPoint: String get() = id

    fun nameResId(): Int = nameRes
    fun labelRes(): Int = nameRes
}
