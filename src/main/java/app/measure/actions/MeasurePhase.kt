package app.measure.actions

/**
 * The stages of a heart-rate measurement screen.
 */
enum class MeasurePhase {
    UNAUTHORIZED,
    PREPARATION,
    PREPARING,
    MEASURING,
    MEASURE_SUCCESS,
    MEASURE_FAILED
}
