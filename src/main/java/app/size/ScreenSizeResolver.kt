/*
 * Resolves a square size from the larger screen side, so 1080 by 2400 pixels gives 2400 by 2400.
 */
package app.size

import android.content.Context

data class ScreenSizeResolver(
    private val context: Context,
) : SizeResolver {

    override suspend fun resolveSize(): Size? {
        val metrics = context.resources.displayMetrics
        // 使用较大的那个尺寸
        val maxDimension =
            maxOf(metrics.widthPixels, metrics.heightPixels)
        val dimension = Dimension.Pixels(maxDimension)
        return Size(dimension, dimension)
    }
}
