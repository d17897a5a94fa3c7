// Stand-in for a myTracker SDK internal (com.my.tracker.obfuscated.y0_2), only as far as app.dispatch3.TrackerRunnable calls it; with the SDK absent it does nothing.
package com.my.tracker.obfuscated;

import com.my.tracker.MyTrackerConfig;

public class y0_2 {
    public static void a(y0_2 tracker, String text, MyTrackerConfig.OkHttpClientProvider provider) {
    }
}
