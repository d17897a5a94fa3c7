/*
 * Runs one of four unrelated deferred tasks picked by kind, and casts the three stored objects to
 * that case's types. Kind 0 delivers a failure to an i_2.b_2 wrapper's callback, then schedules
 * metrics reporting and decrements a counter. Kinds 1 and 2 pass their objects to G3_2.a and
 * m0_2.f. Any other kind loads an EmojiCompat font configuration using the given executor.
 */
package app.net;

import android.view.ViewGroup;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.android.billingclient.api.BillingResult;
import com.inmobi.media.G3_2;
import com.inmobi.media.Uo;
import com.my.tracker.obfuscated.m0_2;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;
import org.chromium.net.impl.i_2;

public final class MultiDispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiDispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                UrlResponseInfo urlResponseInfo = (UrlResponseInfo) this.second;
                CronetException cronetException = (CronetException) this.third;
                i_2.b_2 callbackWrapper = (i_2.b_2) this.first;
                i_2 request = callbackWrapper.this$0;
                try {
                    callbackWrapper.a.onFailed(request, urlResponseInfo, cronetException);
                } catch (Exception e2) {
                    i_2.a(request, "onFailed", e2);
                }
                MetricsReportRunnable reportRunnable = new MetricsReportRunnable(callbackWrapper, 0);
                callbackWrapper.this$0.d(reportRunnable, "maybeReportMetrics");
                // This decrement of s.e runs on every path through this case, after the report
                // task has been queued.
                request.s.e.decrementAndGet();
                return;
            case 1:
                G3_2.a((G3_2) this.first, (ViewGroup) this.second, (Uo) this.third);
                return;
            case 2:
                m0_2.f((m0_2) this.first, (BillingResult) this.second, (List) this.third);
                return;
            default:
                EmojiCompatInitializer.b_2 loader = (EmojiCompatInitializer.b_2) this.first;
                androidx.emoji2.text.c_2.h_2 loaderCallback = (androidx.emoji2.text.c_2.h_2) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                loader.getClass();
                try {
                    androidx.emoji2.text.c_2.c_3 config = androidx.emoji2.text.a_2.a(loader.a);
                    // A null config becomes a RuntimeException so that it reaches the same catch
                    // as any other failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.e_2.b_2 metadataLoader = (androidx.emoji2.text.e_2.b_2) config.a;
                    // The executor is stored under the metadata loader's lock d before loading
                    // begins.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = threadPoolExecutor;
                    }
                    config.a.a(new androidx.emoji2.text.d_2(loaderCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    // On any failure the callback receives the throwable and the executor is shut
                    // down, so its threads do not linger.
                    loaderCallback.a(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
        }
    }
}
