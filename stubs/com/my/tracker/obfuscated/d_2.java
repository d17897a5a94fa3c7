// Stand-in for a myTracker SDK internal (com.my.tracker.obfuscated.d_2): only the step a that app/tasks/TaskRunnable (default kind) hands an intent to; it does nothing.
package com.my.tracker.obfuscated;

import android.content.Intent;

public class d_2 {
    public static void a(d_2 target, Intent intent) {
    }
}
