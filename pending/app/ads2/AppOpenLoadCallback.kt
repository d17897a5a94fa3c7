package app.ads2

import android.content.Context
import android.os.Build
import app.ads.AdSimpleManager
import app.ads6.OpenAdLoader
import strings.StringDecoder
import ia.a_2
import ka.g_2
import ka.u_2

internal class AppOpenLoadCallback(
    private val manager: OpenAdLoader,
    private val context: Context
) : g_2<a_2> {

    override fun onAdLoaded(appOpenAd: a_2) {
        if (Build.VERSION.SDK_INT >= 35) {
            appOpenAd.setImmersiveMode(true)
        }
        manager.ad = appOpenAd
        manager.loading = false
        manager.loadTime = System.currentTimeMillis()
        manager.runOnMainThread { manager.listener?.onAdLoadSuccess(context) }
        AdSimpleManager.logMessage(
            context,
            "open_resume" + StringDecoder.decode("", "")
        )
        appOpenAd.setAdEventCallback(
            AppOpenAdEventCallback(
                manager = manager,
                context = context,
                ad = appOpenAd
            )
        )
    }

    override fun onAdFailedToLoad(loadAdError: u_2) {
        manager.loading = false
        manager.destroyAd(context)
        manager.setErrorMessage(loadAdError.b())
        AdSimpleManager.logMessage(
            context,
            "open_resume" + StringDecoder.decode("", "") + loadAdError.a() + loadAdError.b()
        )
    }
}
