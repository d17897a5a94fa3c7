/*
 * Runs a task with the thread's traffic stats tag, and optionally its uid, set to the given
 * values, then puts the previous tag back and clears the uid.
 */
package app.net;

import android.net.TrafficStats;

import org.chromium.net.ThreadStatsUid;

public final class ThreadStatsRunnable implements Runnable {
    public final int tag;
    public final boolean uidEnabled;
    public final int uid;
    public final Runnable task;

    public ThreadStatsRunnable(int tag, boolean uidEnabled, int uid, Runnable task) {
        this.tag = tag;
        this.uidEnabled = uidEnabled;
        this.uid = uid;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Runnable runnable = this.task;
        int threadStatsTag = TrafficStats.getThreadStatsTag();
        TrafficStats.setThreadStatsTag(this.tag);
        boolean uidEnabled = this.uidEnabled;
        if (uidEnabled) {
            ThreadStatsUid.set(this.uid);
        }
        try {
            runnable.run();
        } finally {
            if (uidEnabled) {
                ThreadStatsUid.clear();
            }
            TrafficStats.setThreadStatsTag(threadStatsTag);
        }
    }
}
