/*
 * Lazily builds one shared upload thread pool, creating it at most once through a null check
 * repeated under the class lock. sendExecutor is declared here but not touched by this code.
 */
package app.log.upload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class UploadExecutors {
    public static ThreadPoolExecutor sendExecutor;
    public static ThreadPoolExecutor uploadExecutor;

    public static ExecutorService getUploadExecutor() {
        if (uploadExecutor == null) {
            synchronized (UploadExecutors.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a pool.
                if (uploadExecutor == null) {
                    // The pool has 1 core thread, at most 2 threads and a 60-second keep-alive.
                    // Because a LinkedBlockingQueue with no capacity bound never fills, extra
                    // tasks wait in the queue rather than starting a second thread.
                    uploadExecutor = new ThreadPoolExecutor(1, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
                        public final AtomicInteger nextId = new AtomicInteger(0);

                        @Override // java.util.concurrent.ThreadFactory
                        public final Thread newThread(Runnable runnable) {
                            // Threads are named "ALOG_UP_" plus a counter from 0, which keeps them
                            // apart from the ALOG_SA_ threads.
                            return new Thread(null, runnable, "ALOG_UP_" + this.nextId.getAndIncrement());
                        }
                    });
                }
            }
        }
        return uploadExecutor;
    }
}
