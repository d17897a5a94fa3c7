package app.util

import android.graphics.Bitmap
import android.graphics.Matrix

/** Scales a bitmap (a downloaded ad icon) by the given factors; null when it can't be scaled. */
object BitmapScaler {
    @JvmStatic
    fun scale(bitmap: Bitmap, scaleX: Float, scaleY: Float): Bitmap? {
        return try {
            val matrix = Matrix()
            matrix.postScale(scaleX, scaleY)
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
