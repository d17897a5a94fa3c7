/*
 * Drives the no-data wave in ~16 ms ticks, replacing noDataScrollState each tick while
 * mainWaveActiveState is true and the view has width. Below 80% of the width drawX climbs in
 * six-second segments; past it, scrollOffset grows and drawX follows.
 */
package app.animation

import kotlinx.coroutines.delay

/**
 * Animates the wave in NoData mode while mainWaveActive is true.
 *
 * The drawing climbs toward the 80% threshold; once the threshold is reached, the wave scrolls.
 */
internal suspend fun PpgWaveScrollContext.animateWaveScroll() {
    if (!mainWaveActiveState.value || viewWidthState.floatValue <= 0f) return

    // Fixed at call time; a 1000 px view scrolls 1 px per tick.
    val scrollSpeed = viewWidthState.floatValue * 0.001f

    while (mainWaveActiveState.value && viewWidthState.floatValue > 0f) {
        if (isPausedState.value) {
            delay(16L)
            continue
        }

        var currentTime = System.currentTimeMillis()
        val thresholdX = viewWidthState.floatValue * 0.8f
        // Remaining gap below which climbing snaps to the threshold: 1000 px width gives
        // thresholdX 800 and max(1, 4) = 4 px.
        val minIncrementPx = maxOf(
            1f,
            0.005f * thresholdX,
        )
        val scrollState = noDataScrollState.value
        noDataScrollState.value = if (scrollState.drawX < thresholdX) {
            val startTime = scrollState.extendSegmentStartTime.takeIf { it != 0L } ?: currentTime
            var baseDistance = scrollState.extendSegmentStartX
            var fullDistance = thresholdX - baseDistance
            if (fullDistance < minIncrementPx) {
                scrollState.copy(drawX = thresholdX)
            } else {
                var elapsedMs = currentTime - startTime
                // Past six seconds the segment restarts from now: starting at 0 with threshold
                // 800, drawX reaches 400, then 600, then 700, until under minIncrementPx remains.
                if (elapsedMs >= 6000L) {
                    // Each climb period moves the base halfway toward the threshold
                    baseDistance = fullDistance / 2f + baseDistance
                    elapsedMs = 0L
                    fullDistance = thresholdX - baseDistance
                } else {
                    // Stores the original segment start, so elapsed keeps counting from it on
                    // later ticks.
                    currentTime = startTime
                }
                if (fullDistance < minIncrementPx) {
                    scrollState.copy(drawX = thresholdX)
                } else {
                    val raw = (elapsedMs.toFloat() / 6000L).coerceIn(0f, 1f)
                    val segmentEndX = fullDistance / 2f + baseDistance
                    val lineX = (raw * (segmentEndX - baseDistance) + baseDistance).coerceAtMost(thresholdX)
                    scrollState.copy(
                        drawX = lineX,
                        extendSegmentStartX = baseDistance,
                        extendSegmentStartTime = currentTime,
                    )
                }
            }
        } else {
            // While scrolling, waveFactor in this state is held at 0.
            val newScrollOffset = scrollState.scrollOffset + scrollSpeed
            scrollState.copy(
                drawX = newScrollOffset + thresholdX,
                scrollOffset = newScrollOffset,
                waveFactor = 0f,
            )
        }
        delay(16L)
    }
}
