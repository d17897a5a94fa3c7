package app.alarm

/** Feedback categories the user can pick; index is how a choice is stored (see FeedbackViewModel). */
enum class FeedbackTag(val index: Int) {
    MEASURE(1),
    ADS(2),
    FLASHLIGHTS(3),
    OTHERS(4),
}
