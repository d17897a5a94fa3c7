package app.ads2

import android.content.Context

/** Loads a native ad for [manager] once the ads SDK is initialized (queued by NativeAdManager.requestAd). */
class NativeAdLoadTask(
    private val manager: NativeAdManager,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        try {
            manager.fetchNativeAd(context)
        } catch (e: Exception) {
            e.printStackTrace()
            manager.loading = false
        }
    }
}
