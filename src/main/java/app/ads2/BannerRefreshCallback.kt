/*
 * Logs the outcome of each refresh of a loaded banner, adding the error code and message when a
 * refresh fails. It reads the holder only for its log prefix and changes none of its state.
 */
package app.ads2

import android.content.Context
import app.ads.AdSimpleManager
import app.ads6.AnimatedAdCard
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRefreshCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdError

internal class BannerRefreshCallback(
        private val context: Context,
        private val adHolder: AnimatedAdCard,
) : BannerAdRefreshCallback {

    override fun onAdRefreshed() {
        AdSimpleManager.logMessage(
            context,
            adHolder.getLogPrefix() + StringDecoder.decode("", "")
        )
    }

    override fun onAdFailedToRefresh(adError: AdError) {
        AdSimpleManager.logMessage(
            context,
            adHolder.getLogPrefix() + StringDecoder.decode("", "") + adError.code + " " + adError.message
        )
    }
}
