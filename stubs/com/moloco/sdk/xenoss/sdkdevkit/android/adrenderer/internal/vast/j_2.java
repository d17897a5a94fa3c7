// Stand-in for a Moloco SDK internal (VAST asset preparation), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import java.util.List;

public class j_2 {
    public static Object c(List<?> assets, com.moloco.sdk.common_adapter_internal.a_2 adapter) {
        return kotlin.Unit.INSTANCE;
    }
}
