package app.ads

import android.content.Context
import android.os.Bundle
import app.ui.actions.SplashSdkThunk
import strings.StringDecoder
import ka.z_2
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
        val parameters = z_2(
            z_2.a_2.MAX_AD_CONTENT_RATING_UNSPECIFIED,
            arrayListOf(""),
            z_2.b_2.DEFAULT
        )
        val adInitiParams = ma.c_2(adUnitId, parameters, extras)

        ha.a_2.a_3.a(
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
        AdSimpleManager.initialized.set(true)
        withContext(Dispatchers.Main) {
            splashResumeCoroutine(onFinish)
        }
    }
}
