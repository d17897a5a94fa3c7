package app.ads5

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference
import app.ads.AdCallbackAdapter
import app.ads2.NativeAdManager
import app.util.AdIds
import app.util.AdKeyResolver
import app.util.AppContextProvider
import app.util.CollectionUtils
import app.util.ConnectionInfo
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

/**
 * The native ad card of the result screens (blood pressure, heart rate, blood sugar): shown large
 * in the screen's ad container, released when the screen goes.
 */
@SuppressLint("StaticFieldLeak")
object ResultNativeAd : NativeAdManager() {
    val instance: ResultNativeAd
        get() = this

    override fun getAdUnitId(context: Context): String {
        if (ConnectionInfo.isOffline(context)) return ""
        val debug = AppContextProvider.isDebug
        val resolved = AdKeyResolver.resolve(
            context, AdIds.getAppId(), if (debug) AdIds.debugKeyResultNative else AdIds.releaseKeyResultNative
        )
        if (resolved.isNotEmpty()) return CollectionUtils.first(resolved.values)
        return if (debug) AdIds.debugIdResultNative else AdIds.releaseIdResultNative
    }

    override fun getLogPrefix(): String = "nc_result"

    override fun getSmallLayoutId(): Int = R.layout.ad_package_2

    override fun getLargeLayoutId(): Int = R.layout.ad_package_3

    /**
     * Shows the loaded ad, large, in the result screen's container; with none loaded yet it asks for
     * one and shows it when it arrives (the load is reported through onAdImpression).
     */
    fun bindResult(context: Context, container: ViewGroup) {
        if (hasNativeAd()) {
            showAd(context, container, true)
        } else {
            // Held weakly: a screen that goes before the ad arrives is not kept alive by it.
            val containerRef = WeakReference(container)
            listener = object : AdCallbackAdapter() {
                override fun onAdImpression(context: Context?) {
                    val target = containerRef.get() ?: return
                    showAd(target.context, target, true)
                }
            }
            requestAd(context)
        }
    }

    fun bindLayout(context: Context, container: ViewGroup) = bindResult(context, container)

    /** Releases the ad when the result screen is destroyed. */
    fun renderPending(context: Context) {
        listener = null
        destroyAd(context)
    }
}
