// Stand-in for the InMobi SDK's ad configuration model, only the web asset cache config type that app.dispatch3.BackgroundTaskRunner hands on.
package com.inmobi.media.core.config.models;

public class AdConfig {
    public static class WebAssetCacheConfig {
    }
}
