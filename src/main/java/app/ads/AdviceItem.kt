package app.ads

import android.content.Context
import app.ui.actions.SplashSdkThunk
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Told by the ads SDK when its initialization is over: from then on ad loads run (the queued ones
 * first), and the splash goes on through [onFinish], as after a failed initialization.
 */
class AdviceItem(
    private val context: Context,
    private val scope: CoroutineScope,
    private val onFinish: SplashSdkThunk,
) : OnAdapterInitializationCompleteListener {
    override fun onAdapterInitializationComplete(status: InitializationStatus) {
        AdSimpleManager.logMessage(context, status.adapterStatusMap.toString())
        AdSimpleManager.initialized.set(true)
        scope.launch(Dispatchers.Main) {
            splashResumeCoroutine(onFinish)
        }
    }
}
