package app.ads2

import android.content.Context
import app.ads.AdSimpleManager
import app.ads6.AnimatedAdCard
import strings.StringDecoder
import banner.AdRefreshCallback
import ads.AdError2

internal class BannerRefreshCallback(
        private val context: Context,
        private val adHolder: AnimatedAdCard,
) : AdRefreshCallback {

    override fun onAdRefreshed() {
        AdSimpleManager.logMessage(
            context,
            adHolder.logPrefix + StringDecoder.decode("", "")
        )
    }

    override fun onAdFailedToRefresh(adError: AdError2) {
        AdSimpleManager.logMessage(
            context,
            adHolder.logPrefix + StringDecoder.decode("", "") + adError.code + " " + adError.message
        )
    }
}
