// Stand-in for myTracker's config, only its OkHttp client provider type that app.dispatch3.TrackerRunnable hands on.
package com.my.tracker;

public class MyTrackerConfig {
    public interface OkHttpClientProvider {
    }
}
