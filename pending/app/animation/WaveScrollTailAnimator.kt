/*
 * Moves scrollStartOffset from the captured scrollStartX to 80% of the width at a fixed speed,
 * replacing dataModeWaveState each ~16 ms tick until done.
 */
package app.animation

import kotlinx.coroutines.delay

/**
 * Animates the tail from current position to the 80% threshold.
 */
internal suspend fun PpgWaveScrollContext.animateWaveScrollTail() {
    if (!dataModeWaveState.value.isTailAnimating || viewWidthState.floatValue <= 0f) return

    val currentState = dataModeWaveState.value
    val threshold = viewWidthState.floatValue * 0.8f

    // Pixels per millisecond matching the no-data climb's first segment: threshold 800 gives about
    // 0.067, so 400 px take 6000 ms.
    val scrollSpeed = threshold / 2f / 6000L
    val totalDistance = threshold - currentState.scrollStartX
    // At least 1 ms so the progress division never divides by zero.
    val requiredTime = (totalDistance / scrollSpeed).toLong().coerceAtLeast(1L)

    while (dataModeWaveState.value.isTailAnimating && viewWidthState.floatValue > 0f) {
        if (isPausedState.value) {
            delay(16L)
            continue
        }
        val elapsed = System.currentTimeMillis() - dataModeWaveState.value.startTime
        val progress = (elapsed / requiredTime.toFloat()).coerceIn(0f, 1f)
        val newDrawX = currentState.scrollStartX + progress * totalDistance

        // On completion, a pending segment keeps its drawX and ends the tail; without one drawX
        // jumps to the threshold and isTailAnimating stays true.
        if (progress >= 1f) {
            dataModeWaveState.value = dataModeWaveState.value.copy(
                currentDrawX = if (dataModeWaveState.value.currentSegment != null) {
                    dataModeWaveState.value.currentDrawX
                } else {
                    threshold
                },
                isTailAnimating = dataModeWaveState.value.currentSegment == null,
                scrollStartOffset = threshold,
            )
            break
        }

        dataModeWaveState.value = dataModeWaveState.value.copy(scrollStartOffset = newDrawX)
        delay(16L)
    }
}
