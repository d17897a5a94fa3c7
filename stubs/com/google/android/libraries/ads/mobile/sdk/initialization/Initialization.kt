// Stand-in for the next-gen Mobile Ads SDK's initialization types.
package com.google.android.libraries.ads.mobile.sdk.initialization

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration

class InitializationConfig(val applicationId: String, val requestConfiguration: RequestConfiguration, val extras: Bundle)

/** Which mediation adapters are ready, by name. */
class InitializationStatus(val adapterStatusMap: Map<String, Boolean>)

fun interface OnAdapterInitializationCompleteListener {
    fun onAdapterInitializationComplete(status: InitializationStatus)
}
