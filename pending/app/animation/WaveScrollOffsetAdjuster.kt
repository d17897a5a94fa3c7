/*
 * Eases waveFactorState in an endless ~16 ms loop. Once the data-mode draw position reaches 80% of
 * the width, the factor follows a four-second pulse timed from dataModeStartTimeState; otherwise
 * it decays toward 0, or is zeroed while generating unpaused.
 */
package app.animation

import kotlin.math.sin
import kotlinx.coroutines.delay

/**
 * Adjusts the wave factor using a time-based sinusoidal phase once the drawing reaches the threshold.
 *
 * The phase is derived from System.currentTimeMillis() relative to the stored start time.
 */
internal suspend fun PpgWaveScrollContext.adjustWaveScrollOffset() {
    while (true) {
        if (!isWaveFactorDisabled && !isGeneratingState.value && viewWidthState.floatValue > 0f && isActive) {
            val thresholdX = viewWidthState.floatValue * 0.8f
            // Interpolates within the current segment: along the line part once lineProgress is
            // positive, otherwise between the peak points.
            val currentDrawX = dataModeWaveState.value.currentSegment?.let { segment ->
                if (segment.lineProgress > 0f) {
                    segment.peakEndX + (segment.lineEndX - segment.peakEndX) * segment.lineProgress
                } else {
                    segment.peakStartX + (segment.peakEndX - segment.peakStartX) * segment.peakProgress
                }
            } ?: dataModeWaveState.value.currentDrawX

            if (currentDrawX >= thresholdX) {
                // Zero means unset; updateWaveScroll clears it on empty samples, restarting the
                // pulse.
                if (dataModeStartTimeState.longValue == 0L) {
                    dataModeStartTimeState.longValue = System.currentTimeMillis()
                }

                val elapsed = System.currentTimeMillis() - dataModeStartTimeState.longValue
                val cycleDuration = 4000.0

                val phase = elapsed * 2 * Math.PI / cycleDuration
                // Equals (1 - cos(phase)) / 2: 0 at 0 ms, 1 at 2000 ms, 0 again at 4000 ms.
                val targetWaveFactor = ((sin(phase - Math.PI / 2).toFloat() + 1f) / 2f)
                    .coerceIn(0f, 1f)

                // Closes 8% of the gap per tick, smoothing the pulse; the else branch decays
                // faster at 12%.
                waveFactorState.floatValue =
                    waveFactorState.floatValue + (targetWaveFactor - waveFactorState.floatValue) * 0.08f
            } else {
                waveFactorState.floatValue =
                    waveFactorState.floatValue + (0f - waveFactorState.floatValue) * 0.12f
            }
        } else if (!isPausedState.value && isGeneratingState.value) {
            waveFactorState.floatValue = 0f
        } else if (!isActive) {
            waveFactorState.floatValue =
                waveFactorState.floatValue + (0f - waveFactorState.floatValue) * 0.12f
        }

        delay(16L)
    }
}
