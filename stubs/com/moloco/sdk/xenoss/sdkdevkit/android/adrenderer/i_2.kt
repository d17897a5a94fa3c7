// Stand-in for a Moloco ads SDK internal (an ad renderer's load state), only as far as the merged ThunkAction/ValueSupplier2 call it; with the SDK absent nothing loads.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class i_2 {
    class AdLoader {
        fun isLoaded(): Boolean = false
    }

    val adLoader = AdLoader()

    private val loaded = MutableStateFlow(false)

    fun isLoaded(): StateFlow<Boolean> = loaded

    @JvmField
    val e: StateFlow<Boolean> = MutableStateFlow(false)

    @JvmField
    val a: CoroutineScope = CoroutineScope(Dispatchers.Main)
}
