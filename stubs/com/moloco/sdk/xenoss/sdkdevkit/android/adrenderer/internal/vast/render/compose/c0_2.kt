// Stand-in for a Moloco ads SDK internal (a VAST player control with click and display callbacks), only as far as the merged ClickInvoker calls it; none is set.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import functions.Supplier

class c0_2(val onClick: Supplier<Unit>? = null, val onDisplayed: Supplier<Unit>? = null)
