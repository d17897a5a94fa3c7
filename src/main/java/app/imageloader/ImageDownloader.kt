/*
 * Downloads one icon on a background thread, scales it to the ad icon width and hands the bitmap
 * to the main thread for the ImageView held in the WorkTagStore. Every failure path ends in
 * ImageUtils.hideImage, which hides that view instead. This covers a status other than 200 or 302,
 * a bitmap that is missing or empty, a scale that fails, and any thrown error. A 302 response
 * starts a new ImageDownloader thread for the redirect target, which reports to the same
 * WorkTagStore.
 */
package app.imageloader

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import strings.StringDecoder
import app.util.BitmapScaler
import android.content.Context
import android.graphics.BitmapFactory
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class ImageDownloader(
    @JvmField val url: String,
    @JvmField val context: Context,
    @JvmField val callback: WorkTagStore,
) : Runnable {

    override fun run() {
        var stream: InputStream? = null

        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            // Allows 10 s to connect and 30 s per read; a timeout throws and is handled by the
            // catch below.
            connection.connectTimeout = 10000
            connection.readTimeout = 30000
            connection.requestMethod = StringDecoder.decode("", "")

            when (connection.responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    stream = connection.inputStream
                    val bitmap = BitmapFactory.decodeStream(stream)

                    // A zero width would make the scale factor infinite, so such bitmaps are
                    // rejected before scaling.
                    if (bitmap != null && !bitmap.isRecycled && bitmap.width != 0 && bitmap.height != 0) {
                        val targetWidth = context.resources.getDimension(R.dimen.ad_icon_size)
                        // The factor comes from the dimension in pixels and is used for both axes,
                        // so the aspect ratio is kept. For example, a 48-pixel target and a
                        // 96-pixel-wide bitmap give 0.5.
                        val scale = targetWidth / bitmap.width
                        val scaled = BitmapScaler.scale(bitmap, scale, scale)

                        if (scaled != null && !scaled.isRecycled) {
                            ImageUtils.runOnMainThread(UiRunnable(UI_CALLBACK, callback, scaled))
                        } else {
                            ImageUtils.hideImage(callback)
                        }
                    } else {
                        ImageUtils.hideImage(callback)
                    }
                }
                HttpURLConnection.HTTP_MOVED_TEMP -> {
                    // Follow the redirect on a new thread unless it points back to the same URL.
                    val redirectUrl = connection.getHeaderField(StringDecoder.decode("", ""))
                    // Comparing with the current url stops a redirect that points back to itself
                    // from starting threads over and over.
                    if (!redirectUrl.isNullOrEmpty() && redirectUrl != url) {
                        val nextTask = ImageDownloader(redirectUrl, context, callback)
                        Thread(nextTask).start()
                    } else {
                        ImageUtils.hideImage(callback)
                    }
                }
                else -> ImageUtils.hideImage(callback)
            }

            connection.disconnect()
        } catch (error: Throwable) {
            error.printStackTrace()
            // Any error, including a failed cast or decode, ends with the view hidden.
            ImageUtils.hideImage(callback)
        } finally {
            try {
                stream?.close()
            } catch (error: IOException) {
                error.printStackTrace()
            }
        }
    }

    companion object {
        private const val UI_CALLBACK = 0
    }
}
