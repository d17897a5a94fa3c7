/*
 * Animates a scrolling waveform one segment at a time by writing each frame into shared Compose
 * state. It loops forever. While the timestamp list is empty, the scale is not positive or playing
 * is true, it only clears the drawing flag and polls every 100 ms. Otherwise it treats the
 * timestamp at the current index as a duration and grows a segment's peak over 500 ms. It then
 * sweeps the segment for at least 500 ms, files it among the completed segments and advances the
 * draw position. Entries are taken from the last one backwards with wraparound, and a list placed
 * in pendingTimestamps replaces the current one between segments.
 */
package app.animation

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * All five states are shared with the caller; run reads playing, scale and pendingTimestamps on
 * every pass and writes timestamps only when swapping in a pending list.
 */
internal class WaveScrollGraphCoroutine(
    private val playing: MutableState<Boolean>,
    private val timestamps: MutableState<List<Long>>,
    private val scale: MutableFloatState,
    private val graphState: MutableState<DataModeAnimationState>,
    private val pendingTimestamps: MutableState<List<Long>?>,
) {

    /**
     * Main coroutine loop that drives the scrolling waveform animation.
     */
    suspend fun run() {
        // The -1 used for an empty list is reset before any lookup happens.
        var index = if (timestamps.value.isNotEmpty()) timestamps.value.size - 1 else -1

        while (true) {
            when {
                // This is checked before playing, so an empty list or a zero scale idles whatever
                // the playing flag holds.
                timestamps.value.isEmpty() || scale.floatValue <= 0f -> {
                    graphState.value = graphState.value.copy(isDrawing = false)
                    delay(100)
                }

                playing.value -> {
                    graphState.value = graphState.value.copy(isDrawing = false)
                    delay(100) 
                }

                else -> {
                    // The caller may have shrunk or replaced the list since the index was set, so
                    // the index falls back to the last entry.
                    if (index < 0 || index >= timestamps.value.size) {
                        index = timestamps.value.size - 1
                    }

                    val durationMs = timestamps.value[index]
                    val widthFraction = scale.floatValue * 0.1f
                    // With durationMs 7200 and scale 100, widthFraction is 10 and widthPx is 7200
                    // / 3600 * 100 = 200, so a segment starting at x 0 has its peak running from
                    // 10 to 210.
                    val widthPx = durationMs.toFloat() / 3600L * scale.floatValue
                    val startX = graphState.value.currentDrawX

                    val waveStart = startX + widthFraction
                    val animationDuration = 500L
                    // Phase 2 lasts the duration itself but never less than 500 ms, so short
                    // entries still get a visible sweep.
                    val fullDrawingDuration = durationMs.coerceAtLeast(500L)

                    // Phase 1: show the new segment with peak and sweep progress at zero
                    graphState.value = graphState.value.copy(
                        currentSegment = WaveSegment(
                            startX, waveStart, waveStart + widthPx,
                            0f,
                            0f,
                            durationMs
                        ),
                        isDrawing = true
                    )

                    // Animate Phase 1: peak progress 0→1
                    val phase1Start = System.currentTimeMillis()
                    val phase1Timeline = PauseableTimer()
                    while (true) {
                        // While the timer yields null, no progress is written and the loop retries
                        // every 16 ms, roughly one frame.
                        val elapsed = phase1Timeline.updateElapsed(phase1Start, playing.value)
                        if (elapsed == null) {
                            delay(16)
                            continue
                        }
                        // Clamping makes progress land on exactly 1, which ends the loop.
                        val progress = (elapsed.toFloat() / animationDuration).coerceIn(0f, 1f)

                        graphState.value = graphState.value.copy(
                            currentSegment = graphState.value.currentSegment?.copy(
                                peakProgress = progress
                            )
                        )
                        if (progress >= 1f) break
                        delay(16)
                    }

                    // Phase 2: Sweep waveform left→right (0→1)
                    val phase2Start = System.currentTimeMillis()
                    val phase2Timeline = PauseableTimer()
                    while (true) {
                        val elapsed = phase2Timeline.updateElapsed(phase2Start, playing.value)
                        if (elapsed == null) {
                            delay(16)
                            continue
                        }
                        val progress = (elapsed.toFloat() / fullDrawingDuration).coerceIn(0f, 1f)

                        // peakProgress is pinned to 1 so the peak stays full during the sweep.
                        graphState.value = graphState.value.copy(
                            currentSegment = graphState.value.currentSegment?.copy(
                                peakProgress = 1f,
                                sweepProgress = progress
                            )
                        )
                        if (progress >= 1f) break
                        delay(16)
                    }

                    // The segment is null only if another writer cleared currentSegment during the
                    // phases; in that case the draw position stays where it was.
                    val segment = graphState.value.currentSegment
                    if (segment != null) {
                        val newX = startX + widthFraction + widthPx
                        // Continuing the example, newX 210 gives a cleanup threshold of 60, so
                        // completed segments whose peak starts left of 60 are dropped.
                        val cleanupThreshold =
                            (newX - scale.floatValue * 1.5f).coerceAtLeast(0f)
                        val threshold = scale.floatValue * 0.8f

                        graphState.value = graphState.value.copy(
                            completedSegments = (graphState.value.completedSegments + segment)
                                .filter { it.peakStartX >= cleanupThreshold },
                            currentSegment = null,
                            currentDrawX = newX,
                            isDrawing = false,
                            isTransitioningToThreshold = if (graphState.value.isTransitioningToThreshold &&
                                newX >= threshold
                            ) {
                                // This loop only ever clears the transition flag, once drawing
                                // reaches 80 percent of the scale (80 for scale 100); it never
                                // sets it.
                                false
                            } else {
                                graphState.value.isTransitioningToThreshold
                            }
                        )
                    } else {
                        graphState.value = graphState.value.copy(
                            currentSegment = null,
                            isDrawing = false
                        )
                    }

                    // A pending list takes effect only after a segment finishes, and drawing
                    // restarts from its last entry.
                    val pending = pendingTimestamps.value
                    if (pending != null) {
                        pendingTimestamps.value = null
                        timestamps.value = pending
                        index = pending.size - 1
                    } else {
                        // Otherwise the index steps backwards and wraps to the last entry after
                        // index 0.
                        index--
                        if (index < 0) index = timestamps.value.size - 1
                    }
                }
            }
        }
    }
}
