/*
 * Switches between no-data and data-mode state for each new sample batch. An empty batch resets
 * every shared state to the generating, not-recording start; the first non-empty batch hands the
 * no-data drawX and waveFactor over to data mode, and later batches go to peaksState or
 * samplesState.
 */
package app.animation

/**
 * Updates the wave animation state for a new list of samples.
 */
internal fun PpgWaveScrollContext.updateWaveScroll(samples: List<Long>) {
    if (samples.isEmpty()) {
        samplesState.value = emptyList()
        peaksState.value = null
        dataModeWaveState.value =
            DataModeAnimationState(
                samples = emptyList(),
                currentSegment = null,
                currentDrawX = 0f,
                isDrawing = false,
                isTailAnimating = false,
                scrollStartX = 0f,
                startTime = 0L,
                scrollStartOffset = 0f,
            )
        isRecordingState.value = false
        isGeneratingState.value = true
        noDataScrollState.value = NoDataScrollState()
        dataModeStartTimeState.longValue = 0L
        waveFactorState.floatValue = 0f
    } else {
        isGeneratingState.value = false
        if (!isRecordingState.value) {
            // 首次启动：立即启动数据模式动画
            val initialDrawX = noDataScrollState.value.drawX
            samplesState.value = samples
            waveFactorState.floatValue = noDataScrollState.value.waveFactor
            isRecordingState.value = true
            // With no width yet, any finite drawX counts as below the threshold, so the tail
            // animation starts.
            val animationThreshold = if (viewWidthState.floatValue > 0f) {
                viewWidthState.floatValue * 0.8f
            } else {
                Float.MAX_VALUE
            }
            dataModeWaveState.value =
                DataModeAnimationState(
                    samples = emptyList(),
                    currentSegment = null,
                    currentDrawX = initialDrawX,
                    isDrawing = false,
                    isTailAnimating = initialDrawX < animationThreshold,
                    scrollStartX = initialDrawX,
                    startTime = System.currentTimeMillis(),
                    scrollStartOffset = if (initialDrawX < animationThreshold) initialDrawX else 0f,
                )
        } else if (dataModeWaveState.value.isDrawing) {
            peaksState.value = samples
        } else {
            samplesState.value = samples
        }
    }
}
