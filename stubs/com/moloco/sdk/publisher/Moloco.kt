// Stand-in for the Moloco ads SDK's entry point (an ad SDK is a host): only the internal hooks a() and d()
// that the app's splash thunks call; no SDK runs here, so they do nothing.
package com.moloco.sdk.publisher

object Moloco {
    @JvmStatic
    fun a(): Any = Unit

    @JvmStatic
    fun d(): Any = Unit
}
