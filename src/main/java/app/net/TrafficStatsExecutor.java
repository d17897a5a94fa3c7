/*
 * Executor that wraps each submitted Runnable in a ThreadStatsRunnable carrying the stored tag and
 * uid settings before passing it to the ThreadPoolExecutor, so every task runs with those traffic
 * stats values.
 */
package app.net;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class TrafficStatsExecutor implements Executor {
    public final ThreadPoolExecutor executor;
    public final int tag;
    public final boolean uidEnabled;
    public final int uid;

    public TrafficStatsExecutor(ThreadPoolExecutor executor, int tag, boolean uidEnabled, int uid) {
        this.executor = executor;
        this.tag = tag;
        this.uidEnabled = uidEnabled;
        this.uid = uid;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        boolean uidEnabled = this.uidEnabled;
        int uid = this.uid;
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        threadPoolExecutor.execute(new ThreadStatsRunnable(this.tag, uidEnabled, uid, runnable));
    }
}
