// Stand-in for a Moloco ads SDK internal (the suspend lambda that joins a renderer's two states), only as ValueSupplier2 creates it: ready when both are.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import kotlin.coroutines.Continuation

class h_2(arity: Int, completion: Continuation<*>?) : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(loaded: Boolean, other: Boolean): Boolean = loaded && other
}
