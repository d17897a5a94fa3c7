// Stand-in for an ad SDK's internal (obfuscated hhw) task queue (advice.ui.AdviceTaskRunnable kind 4): runs the task.
package com.bytedance.sdk.component.zg.zmn;

public class hhw {
    public static void b(hhw queue, Runnable task) {
        task.run();
    }
}
