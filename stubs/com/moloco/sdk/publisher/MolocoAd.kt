// Stand-in for the Moloco ads SDK (an outside ad SDK): the ad info handed to its show listeners.
package com.moloco.sdk.publisher

data class MolocoAd(val adUnitId: String)

/** Builds the ad info of an ad unit. */
fun createAdInfo(adUnitId: String): MolocoAd = MolocoAd(adUnitId)
