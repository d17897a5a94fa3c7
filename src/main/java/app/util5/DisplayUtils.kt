package app.util5

import android.app.Activity

object DisplayUtils {
    fun isNearlySquare(activity: Activity): Boolean {
        val metrics = activity.resources.displayMetrics
        // Width divided by height, so any landscape ratio above 1 also counts. For example,
        // 1080/1200 = 0.9 is not above 0.9 and gives false.
        val aspectRatio = metrics.widthPixels.toFloat() / metrics.heightPixels
        return aspectRatio > 0.9f
    }
}
