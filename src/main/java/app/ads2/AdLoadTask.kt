/*
 * Builds a banner request for the holder's ad unit and starts loading it into a new AdView,
 * passing the result to BannerLoadCallback. Invoking the task first hands ContextCallback to
 * runOnMainThread, logs, and then calls loadAd. Any Throwable along the way, including the one
 * from a null ad unit id, tears the holder's ad down and clears its loading flag.
 */
package app.ads2

import android.content.Context
import android.os.Bundle
import app.ads.AdSimpleManager
import app.ads6.AnimatedAdCard
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest

class AdLoadTask(
        private val activity: AppCompatActivity,
        private val adHolder: AnimatedAdCard,
        private val context: Context,
        ) : () -> Unit {

    override fun invoke() {
        try {
            val bannerView = AdView(activity)

            val size = BannerAdManager.buildAdSize(activity)
            // The non-null assertion throws when no ad unit id was set, and the catch below turns
            // that into destroyAd followed by loading = false.
            val adUnitId = adHolder.adUnitId!!
            val emptyExtras = listOf(size)
            // The same AdSize is given both as the request's size and inside the list argument.
            val params = BannerAdRequest(
                    adUnitId,
                    mutableSetOf(),
                    null,
                    mutableMapOf(),
                    Bundle(),
                    hashSetOf(),
                    hashSetOf(),
                    mutableMapOf(),
                    null,
                    size,
                    emptyExtras,
                    null,
                    false)

            adHolder.runOnMainThread(ContextCallback(adHolder, context))
            AdSimpleManager.logMessage(
                context,
                adHolder.getLogPrefix() + StringDecoder.decode("", "")
            )
            bannerView.loadAd(params, BannerLoadCallback(adHolder, bannerView, context))
        } catch (t: Throwable) {
            t.printStackTrace()
            adHolder.destroyAd(context)
            adHolder.loading = false
        }
    }
}
