/*
 * Loads a native ad's icon into its ImageView and moves UI work onto the main thread. loadIcon
 * uses a drawable the ad already holds. Otherwise it starts an ImageDownloader thread with a
 * WorkTagStore that pairs the callback with the view. The downloader then reports back through
 * runOnMainThread and hideImage.
 */
package app.imageloader

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.net.PostAction
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

object ImageUtils {

    @JvmStatic
    fun hideImage(callback: WorkTagStore) {
        runOnMainThread(FeedbackRunnable(callback, 0))
    }

    @JvmStatic
    fun runOnMainThread(task: Runnable) {
        // If the looper check itself throws, the task is treated as off the main thread and is
        // posted.
        val isMainThread = try {
            Looper.myLooper() == Looper.getMainLooper()
        } catch (error: Exception) {
            error.printStackTrace()
            false
        }

        if (isMainThread) {
            task.run()
        } else {
            // Posting defers the task, so off the main thread the caller returns before the task
            // runs.
            Handler(Looper.getMainLooper()).post(PostAction(task, 1))
        }
    }

    @JvmStatic
    fun loadIcon(
        context: Context,
        nativeAd: NativeAd,
        adView: NativeAdView,
        callback: Any,
    ) {
        val icon = nativeAd.icon

        if (icon != null && adView.iconView is ImageView) {
            val imageView = adView.iconView as ImageView
            val drawable = icon.drawable

            when {
                drawable != null -> imageView.setImageDrawable(drawable)
                icon.uri?.toString() != null -> {
                    val imageUrl = icon.uri?.toString()!!
                    // The callback is used only as the lock object that the hide and set-bitmap
                    // runnables synchronize on.
                    val tag = WorkTagStore(callback, imageView)
                    val task = ImageDownloader(imageUrl, context, tag)
                    Thread(task).start()
                }
                else -> imageView.visibility = View.GONE
            }
        } else {
            // Hides the icon slot when the ad has no icon or the slot is not an ImageView.
            adView.iconView?.visibility = View.GONE
        }
    }
}
