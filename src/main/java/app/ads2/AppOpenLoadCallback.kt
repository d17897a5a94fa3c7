package app.ads2

import android.content.Context
import android.os.Build
import app.ads.AdSimpleManager
import app.ads6.OpenAdLoader
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

internal class AppOpenLoadCallback(
    private val manager: OpenAdLoader,
    private val context: Context
) : AdLoadCallback<InterstitialAd> {

    override fun onAdLoaded(appOpenAd: InterstitialAd) {
        // Immersive mode is turned on only from API level 35 upward.
        if (Build.VERSION.SDK_INT >= 35) {
            appOpenAd.setImmersiveMode(true)
        }
        manager.interstitialAd = appOpenAd
        manager.loading = false
        // Epoch milliseconds, kept so the loader can judge the ad's age.
        manager.loadTime = System.currentTimeMillis()
        manager.runOnMainThread { manager.listener?.onAdImpression(context) }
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

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.loading = false
        // Clears any stale ad so a failed load leaves the loader holding nothing.
        manager.destroyInterstitialAd(context)
        manager.setErrorMessage(loadAdError.message)
        AdSimpleManager.logMessage(
            context,
            "open_resume" + StringDecoder.decode("", "") + loadAdError.code + loadAdError.message
        )
    }
}
