// Stand-in for a Moloco ads SDK internal (an ad renderer whose k() is its "ready" state), only as far as the merged ClickInvoker calls it; with the SDK absent it is not ready.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class v_2 {
    private val ready = MutableStateFlow(false)

    fun k(): StateFlow<Boolean>? = ready
}
