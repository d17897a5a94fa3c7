// Stand-in for the Moloco ads SDK (an outside ad SDK): a rewarded ad of one ad unit (b); its inner ad (a) does nothing and has no renderer (a.h.a).
package com.moloco.sdk.internal.publisher

class g_2(@JvmField val b: String) {
    class Holder {
        @JvmField
        val a: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.v_2? = null
    }

    class Inner {
        @JvmField
        val h = Holder()

        fun c(): Any = Unit
    }

    @JvmField
    val a = Inner()
}
