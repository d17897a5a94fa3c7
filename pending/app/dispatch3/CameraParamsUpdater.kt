/*
 * Changes Android camera preview settings in place; kind 0 instead hands the captured value and
 * the input to Uc_2.e and returns its result. For other kinds the input must be a
 * Camera.Parameters and the captured value a CameraManager2. Stabilization, antibanding and color
 * effect are turned off where supported. The second preview size in the comparator's order is
 * chosen, and then an fps range is picked and reported through onFpsRangeSelected.
 */
package app.dispatch3

import android.hardware.Camera
import callbacks.InputCallback
import app.camera.CameraManager2
import camera.util.CameraSizeComparator
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Uc_2
import listutil.CollectionUtils

/**
 * For kinds other than 0: adjusts the camera parameters and reports the chosen preview fps range.
 */
class CameraParamsUpdater(
    private val fpsCallback: Any?,
    private val kind: Int,
) : InputCallback {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> Uc_2.e(fpsCallback as Uc_2, input as InMobiNative)

            else -> {
                val params = input as Camera.Parameters
                if (params.isVideoStabilizationSupported) {
                    params.setVideoStabilization(false)
                }
                val antibanding = params.supportedAntibanding
                if (antibanding != null && antibanding.contains("off")) {
                    params.setAntibanding("off")
                }
                val effects = params.supportedColorEffects
                if (effects != null && effects.contains("none")) {
                    params.setColorEffect("none")
                }
                val previewSizes = params.supportedPreviewSizes
                val sortedSizes =
                    CollectionUtils.sortedWith(
                        CameraSizeComparator(),
                        previewSizes,
                    )
                // Index 1 is the second size in the comparator's order, so at least two supported
                // preview sizes are needed or this throws.
                params.setPreviewSize(sortedSizes[1].width, sortedSizes[1].height)
                val fpsRanges = params.supportedPreviewFpsRange
                // Fps values are in thousandths of a frame per second, as in the Android camera
                // API; a range counts as fixed when its min equals its max, e.g. [15000, 15000]
                // but not [7000, 30000].
                val supportedRanges = fpsRanges.filter { it[0] == it[1] }
                val mapped = supportedRanges.map { it[0] }
                val fpsListener = fpsCallback as CameraManager2
                if (mapped.isNotEmpty()) {
                    // Prefer a fixed 15 fps range, otherwise the first fixed range.
                    val preferredFps = mapped.firstOrNull { it == 15000 }
                    if (preferredFps != null) {
                        params.setPreviewFpsRange(15000, 15000)
                        fpsListener.onFpsRangeSelected(15000, 15000)
                    } else {
                        val firstFps = mapped[0]
                        params.setPreviewFpsRange(firstFps, firstFps)
                        fpsListener.onFpsRangeSelected(firstFps, firstFps)
                    }
                } else {
                    // Reached only when no fixed range exists; with no ranges at all, no fps range
                    // is set and the listener is not called.
                    val cleanedRanges = fpsRanges.filter { it[0] != it[1] }
                    val rangePairs = cleanedRanges.map { Pair(it[0], it[1]) }
                    if (rangePairs.isNotEmpty()) {
                        // Pick the narrowest variable range.
                        val narrowest =
                            rangePairs
                                .mapIndexed { index, range -> Pair(index, range.second - range.first) }
                                .minByOrNull { it.second }
                        // Example: [7000, 30000] and [15000, 30000] give widths 23000 and 15000,
                        // so index 1 wins; minByOrNull keeps the first of equal widths and is
                        // non-null because the list is non-empty.
                        if (narrowest != null) {
                            val index = narrowest.first
                            params.setPreviewFpsRange(rangePairs[index].first, rangePairs[index].second)
                            fpsListener.onFpsRangeSelected(rangePairs[index].first, rangePairs[index].second)
                        }
                    }
                }
                Unit
            }
        }
}
