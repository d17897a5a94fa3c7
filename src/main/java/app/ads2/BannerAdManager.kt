/*
 * Holds one slot's loaded banner and its view, sizes banners to the screen width, and places or
 * tears down the view. A load fills bannerAd and bannerView. attachAdTo moves the view into a
 * layout and reports the change through setActive. destroyAd clears the callbacks, releases the
 * view and resets both fields, so the next load starts empty.
 */
package app.ads2

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdSimpleManager
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import androidx.appcompat.app.AppCompatActivity

abstract class BannerAdManager : BaseAdManager() {

    var bannerView: AdView? = null
    var bannerAd: BannerAd? = null

    /**
     * Callbacks are cleared before the references are dropped, so a later refresh or click event
     * no longer reaches this manager. loading is reset even when teardown throws.
     */
    open fun destroyAd(context: Context) {
        try {
            loading = false
            bannerAd?.setAdEventCallback(null)
            bannerAd?.setBannerAdRefreshCallback(null)
            bannerAd = null

            // The inner ad view is read and unlinked first. The container is then emptied,
            // detached and released, and the saved ad view is destroyed last.
            bannerView?.let { container ->
                val adView = container.adView
                container.adView = null
                container.removeAllViews()
                container.detach()
                container.release()
                adView?.destroy()
            }
            bannerView = null
            AdSimpleManager.logMessage(
                context,
                getLogPrefix() + StringDecoder.decode("", "")
            )
        } catch (e: Exception) {
            loading = false
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun buildAdSize(activity: AppCompatActivity): AdSize {
            val safeContext = activity.applicationContext
            val screenWidthPx = if (Build.VERSION.SDK_INT >= 30) {
                val bounds = activity.windowManager.currentWindowMetrics.bounds
                val density = safeContext.resources.displayMetrics.density
                bounds.width() / density
            } else {
                val metrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                metrics.widthPixels / metrics.density
            }.toInt()
            val requestedHeightDp = (safeContext.resources.getDimension(2131166424) / safeContext.resources.displayMetrics.density).toInt()
            val size = AdSize.fromWidthAndHeight(screenWidthPx, requestedHeightDp)
            AdSimpleManager.logMessage(safeContext, size.getWidthInPixels(safeContext).toString() + StringDecoder.decode("", "") + size.getHeightInPixels(safeContext))
            AdSimpleManager.logMessage(safeContext, size.width.toString() + StringDecoder.decode("", "") + size.height.toString())
            return size
        }
    }

    fun attachAdTo(context: Context, adLayout: FrameLayout) {
        try {
            // With no loaded view there is nothing to place, so the call returns without touching
            // the layout or the listener.
            val container = bannerView ?: return
            (container.parent as ViewGroup?)?.removeAllViews()
            adLayout.removeAllViews()
            adLayout.addView(container)
            setActive(true)
        } catch (e: Exception) {
            e.printStackTrace()
            destroyAd(context)
            setActive(false)
        }
    }
}
