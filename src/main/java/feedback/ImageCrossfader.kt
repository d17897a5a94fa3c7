/*
 * Crossfades two image views with one progress value: fromImage gets alpha progress, an optional
 * toImage gets 1 − progress, and onProgress receives progress unchanged. Construction applies 1,
 * and 0.25 later gives alphas 0.25 and 0.75.
 */
package feedback

import app.dispatch3.FloatAlphaConsumer
import androidx.appcompat.widget.AppCompatImageView

class ImageCrossfader(
    val fromImage: AppCompatImageView,
    val toImage: AppCompatImageView?,
    val startScale: Float,
    val endScale: Float,
    val onProgress: FloatAlphaConsumer
) {

    val scaleRange = endScale - startScale

    init {
        applyProgress(1f)
    }

    fun applyProgress(progress: Float) {
        fromImage.alpha = progress
        toImage?.alpha = 1f - progress
        val scaleRelativePos = progress
        onProgress.invoke(scaleRelativePos)
    }

}
