// Stand-in for the Moloco ads SDK's entry point (an ad SDK is a host): only the internal hook a()
// that the app's splash thunk calls; no SDK runs here, so it does nothing.
package com.moloco.sdk.publisher

object Moloco {
    @JvmStatic
    fun a(): Any = Unit
}
