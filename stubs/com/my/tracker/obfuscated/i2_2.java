// Stand-in for a myTracker SDK internal (i2_2), only c() that app.dispatch3.ActivityRecreateRunnable kind 2 runs; with the SDK absent it does nothing.
package com.my.tracker.obfuscated;

public class i2_2 {
    public void c() {
    }
}
