// Stand-in for a Moloco SDK internal (a media component on the app's context), only as far as app/dispatch3/ObjectSupplier builds it; it does no work.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import android.content.Context;

public final class l_2 {
    public l_2(Context context) {
    }
}
