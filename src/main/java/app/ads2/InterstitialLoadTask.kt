/*
 * Starts loading an interstitial for one ad unit and routes the result to
 * InterstitialLoadCallback. The request carries only the ad unit id plus empty collections and
 * nulls. ContextCallback is handed to runOnMainThread first. If scheduling or starting the load
 * throws, loading is cleared and the message is passed to setErrorMessage. The log call at the end
 * runs on both paths.
 */
package app.ads2

import android.content.Context
import android.os.Bundle
import app.ads.AdSimpleManager
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import app.ads2.InterstitialAdManager

class InterstitialLoadTask(
    private val adUnitId: String,
    private val loader: InterstitialAdManager,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val manager = loader
        val context = context
        val emptyParams = AdRequest(
            adUnitId,
            mutableSetOf(),
            null,
            mutableMapOf(),
            Bundle(),
            hashSetOf(),
            hashSetOf(),
            mutableMapOf(),
            null,
        )
        try {
            manager.runOnMainThread(ContextCallback(manager, context))
            // The load is asynchronous, so loading is not cleared here on success. That is left to
            // the load callback.
            InterstitialAd.load(
                emptyParams,
                InterstitialLoadCallback(manager, context)
            )
        } catch (e: Exception) {
            manager.loading = false
            e.printStackTrace()
            manager.setErrorMessage(e.message)
        }
        AdSimpleManager.logMessage(
            context,
            manager.getLogPrefix() + StringDecoder.decode("", "")
        )

    }
}
