/*
 * Initializes the mobile ads SDK with an unspecified content rating and default child-directed
 * tagging, and hands an AdviceItem built from the context, scope and thunk to
 * MobileAds.initialize. If anything in that block throws, the error is logged and the splash thunk
 * is resumed on the main dispatcher instead.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import app.ui.actions.SplashSdkThunk
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun adInitCoroutine(
    context: Context,
    adUnitId: String,
    appContext: Context,
    scope: CoroutineScope,
    onFinish: SplashSdkThunk
) {
    try {
        val extras = Bundle()
        val parameters = RequestConfiguration(
            RequestConfiguration.MaxAdContentRating.MAX_AD_CONTENT_RATING_UNSPECIFIED,
            arrayListOf(""),
            RequestConfiguration.TagForChildDirectedTreatment.DEFAULT
        )
        val adInitiParams = InitializationConfig(adUnitId, parameters, extras)

        MobileAds.initialize(
            context, adInitiParams,
            AdviceItem(
                context,
                scope,
                onFinish
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        val logMessage = StringDecoder.b("", "") + e.message
        AdSimpleManager.logMessage(context, logMessage)
        // The flag is set before resuming so that code gated on it does not keep waiting after the
        // SDK failed to start.
        AdSimpleManager.initialized.set(true)
        withContext(Dispatchers.Main) {
            splashResumeCoroutine(onFinish)
        }
    }
}
