package device

import android.content.Context
import android.content.res.Resources
import app.remoteconfig.RemoteSwitches

/** Facts about the device's screen, and the detail that the guide's events carry. */
object DeviceInfo {
    private val aspectRatio: Float
        get() {
            val metrics = Resources.getSystem().displayMetrics
            val shortSide = minOf(metrics.widthPixels, metrics.heightPixels).coerceAtLeast(1)
            return maxOf(metrics.widthPixels, metrics.heightPixels).toFloat() / shortSide
        }

    /** A screen no longer than 16:9. */
    @JvmStatic
    fun isShortScreen(): Boolean = aspectRatio <= 16f / 9f

    /** A tall, edge-to-edge screen (18:9 or longer). */
    @JvmStatic
    fun isFullScreenDevice(): Boolean = aspectRatio >= 2f

    /** The user's country, as the guide's other events carry it. */
    @JvmStatic
    fun getEventDetail(context: Context): String = RemoteSwitches.getUserCountry(context)
}
