// Stand-in for the next-gen Mobile Ads SDK's entry point: initialize answers on the main thread, once
// per call, with every adapter ready; no server is reached.
package com.google.android.libraries.ads.mobile.sdk

import android.content.Context
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener

object MobileAds {
    @Volatile
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    fun initialize(context: Context, config: InitializationConfig, listener: OnAdapterInitializationCompleteListener?) {
        StandInAds.post {
            isInitialized = true
            listener?.onAdapterInitializationComplete(InitializationStatus(mapOf("stand-in" to true)))
        }
    }
}
