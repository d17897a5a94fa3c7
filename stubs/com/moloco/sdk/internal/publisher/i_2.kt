// Stand-in for the Moloco ads SDK (an outside ad SDK): the rewarded-ad show listener, which hands
// the reward of ad unit d on to the app's listener.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.MolocoAd

open class i_2(@JvmField val d: String, @JvmField val e: Boolean, private val listener: (MolocoAd) -> Unit) {
    fun a(ad: MolocoAd) = onRewardedVideoCompleted(ad)

    fun onRewardedVideoCompleted(ad: MolocoAd) = listener(ad)
}
