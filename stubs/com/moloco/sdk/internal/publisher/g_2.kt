// Stand-in for the Moloco ads SDK (an outside ad SDK): a rewarded ad of one ad unit (b).
package com.moloco.sdk.internal.publisher

class g_2(@JvmField val b: String)
