package app.animation

/**
 * State for no-data animation with scrolling
 */
data class NoDataScrollState(
    val drawX: Float = 0f,
    val scrollOffset: Float = 0f,
    val waveFactor: Float = 0f,
    val extendSegmentStartX: Float = 0f,
    val extendSegmentStartTime: Long = 0L,
)
