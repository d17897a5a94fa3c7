/*
 * Thread factory that names each thread "ALOG_SA_" plus a counter from 0 (ALOG_SA_0, ALOG_SA_1,
 * …), kept unique by the AtomicInteger.
 */
package app.log.upload;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class SaThreadFactory implements ThreadFactory {
    public final AtomicInteger nextId = new AtomicInteger(0);

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(null, runnable, "ALOG_SA_" + this.nextId.getAndIncrement());
    }
}
