package app.animation

/**
 * State for data mode animation
 */
data class DataModeAnimationState(
    val completedSegments: List<WaveSegment>,
    val currentSegment: WaveSegment?,
    val currentDrawX: Float,
    val isDrawing: Boolean,
    val isTransitioningToThreshold: Boolean,
    val transitionStartX: Float,               // Where transition starts
    val transitionStartTime: Long,
    val transitionHeadX: Float                 // Transition's head position
)
