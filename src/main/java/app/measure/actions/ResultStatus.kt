package app.measure.actions

/**
 * Where a running measurement stands: waiting for the finger, finger lifted, counting, done.
 */
enum class ResultStatus {
    FINGER_TAP,
    FINGER_AWAY,
    MEASURING,
    SUCCESS
}
