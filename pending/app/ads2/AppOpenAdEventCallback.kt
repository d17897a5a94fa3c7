package app.ads2

import android.content.Context
import app.ads.AdSimpleManager
import app.ads6.OpenAdLoader
import app.state.AdState
import strings.StringDecoder
import ia.a_2
import ia.b_2
import ka.j_2
import ka.r_2

internal class AppOpenAdEventCallback(
    private val manager: OpenAdLoader,
    private val context: Context,
    private val ad: a_2
) : b_2 {

    // The ad went full screen.
    override fun b() {
        AdState.isAdShowing = true
        AdSimpleManager.logMessage(context, "open_resume" + StringDecoder.decode("", ""))
        manager.isActive = true
    }

    // The ad was closed: drop it and load the next one.
    override fun c() {
        AdState.isAdShowing = false
        manager.destroyAd(context)
        AdSimpleManager.logMessage(context, "open_resume" + StringDecoder.decode("", ""))
        manager.loadAd()
    }

    override fun d(value: j_2) {
        manager.logAdRevenue(
            context,
            value,
            manager.adUnitId,
            ad.responseInfo.b(),
            StringDecoder.decode("", "")
        )
    }

    override fun e(fullScreenContentError: r_2) {
        AdState.isAdShowing = false
        manager.destroyAd(context)
        AdSimpleManager.logMessage(
            context,
            "open_resume" + StringDecoder.decode("", "") + fullScreenContentError.b_4
        )
        manager.loadAd()
    }

    override fun onAdClicked() {
        manager.runOnMainThread { manager.listener?.onAdClicked() }
        AdSimpleManager.logMessage(context, "open_resume" + StringDecoder.decode("", ""))
        manager.recordImpression(context)
    }

    override fun onAdImpression() {
        manager.runOnMainThread {
            manager.publisher.value = manager.firstPublisher
        }
        AdSimpleManager.logMessage(context, "open_resume" + StringDecoder.decode("", ""))
    }
}
