// Stand-in for Cronet's Java URL request (obfuscated i_2), only the members the app's merged runnables use; it sends nothing.
package org.chromium.net.impl;

import android.content.Context;
import app.net.UploadBodyProvider;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;

public class i_2 {
    public final AtomicInteger f = new AtomicInteger();
    public final Map d = new HashMap();
    public final ArrayList<String> e = new ArrayList<>();
    public String m;
    public String c;
    public String i;
    public HttpURLConnection q;
    public long v;
    public int l;
    public UploadBodyProvider j;
    public Object k;
    public Object b;
    public c_2 r;
    public Engine s;

    public static void a(i_2 request, String method, Exception error) {
    }

    public void d(Runnable task, String name) {
    }

    public void c(CronetException error) {
    }

    public interface Callback {
        void onReadCompleted(i_2 request, UrlResponseInfo info, ByteBuffer buffer);

        void onCanceled(i_2 request, UrlResponseInfo info);

        void onFailed(i_2 request, UrlResponseInfo info, CronetException error);
    }

    public static class Engine {
        public final AtomicInteger e = new AtomicInteger();
        public Context g;
    }

    public class c_2 {
        public java.io.OutputStream k;
        public final java.util.concurrent.atomic.AtomicBoolean j = new java.util.concurrent.atomic.AtomicBoolean();

        public c_2(Object executor, Object userExecutor, HttpURLConnection connection, UploadBodyProvider provider) {
        }

        public void b(j_2.a_2 task, String name) {
        }
    }

    public static class b_2 {
        public i_2 this$0;
        public Callback a;
    }
}
