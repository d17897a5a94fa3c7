// Stand-in for a Moloco ads SDK internal (obfuscated; its MRAID ad screen): j is the step run when the skip
// button shows; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class e_2 {
    public static final Function0<Unit> j = () -> Unit.INSTANCE;
}
