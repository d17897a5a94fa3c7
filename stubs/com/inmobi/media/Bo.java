// Stand-in for an InMobi SDK internal (Bo), as far as app.dispatch3.BackgroundTaskRunner calls it; with the SDK absent it does nothing.
package com.inmobi.media;

import android.content.Context;

import com.inmobi.media.core.config.models.AdConfig;

public class Bo {
    public static void a(AdConfig.WebAssetCacheConfig config, Bo cache, Context context) {
    }
}
