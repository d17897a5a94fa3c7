package ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util.AdIds
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import listener.OnGlobalNativeAdShowListener

/**
 * The native ad shared by the record screens: one loader for the whole app, shown by the screen
 * that resumed last (its [showListener]).
 */
object GlobalNativeAd {
    var showListener: OnGlobalNativeAdShowListener? = null

    var currentLoader: Loader? = null

    /** A load started by a dialog (the time picker) is running. */
    var isLoadingInProgress: Boolean = false

    /** Created on first use; it starts loading at once. */
    val loader: Lazy<Loader> = lazy { Loader().also { it.request() } }

    /** Puts the loaded ad into [container]; [style] 2 adds the media view. */
    fun show(activity: Activity, container: ViewGroup, style: Int, onShown: (() -> Unit)?) {
        val current = currentLoader ?: return
        val ad = current.nativeAd ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        current.lastShowTime = System.currentTimeMillis()
        val adView = NativeAdView(activity)
        val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val headline = TextView(activity).apply { text = ad.headline }
        val body = TextView(activity).apply { text = ad.body }
        val cta = TextView(activity).apply { text = ad.callToAction }
        content.addView(headline)
        content.addView(body)
        val media = if (style == 2) MediaView(activity).also { content.addView(it) } else null
        content.addView(cta)
        adView.addView(content)
        adView.headlineView = headline
        adView.bodyView = body
        adView.callToActionView = cta
        adView.registerNativeAd(ad, media)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        onShown?.invoke()
    }

    class Loader {
        var loadTime: Long = 0L
        var nativeAd: NativeAd? = null
        var loading = false

        /** When the loaded ad was last put on screen (ms); 0 before that. */
        var lastShowTime: Long = 0L

        /** Told whether a load ended with an ad (true) or failed (false). */
        var resultCallback: ((Boolean) -> Unit)? = null

        fun isLoaded(): Boolean = nativeAd != null

        fun load(context: Context) = request()

        /** Asks the ads SDK for one native ad, unless one is loading or loaded. */
        fun request() {
            if (loading || nativeAd != null) return
            loading = true
            val request = NativeAdRequest.Builder(AdIds.getGlobalAdUnitId(), listOf(NativeAd.NativeAdType.NATIVE)).build()
            NativeAdLoader.load(request, object : NativeAdLoaderCallback {
                override fun onNativeAdLoaded(ad: NativeAd) {
                    loading = false
                    nativeAd = ad
                    loadTime = System.currentTimeMillis()
                    if (currentLoader === this@Loader) showListener?.onShowAd()
                    resultCallback?.invoke(true)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loading = false
                    resultCallback?.invoke(false)
                }
            })
        }
    }
}
