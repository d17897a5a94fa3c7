// Stand-in for Cronet's Java URL request (obfuscated i_2), only the members the app's merged runnables use; it sends nothing.
package org.chromium.net.impl;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;

public class i_2 {
    public final AtomicInteger f = new AtomicInteger();

    public void c(CronetException error) {
    }

    public interface Callback {
        void onReadCompleted(i_2 request, UrlResponseInfo info, ByteBuffer buffer);
    }

    public static class b_2 {
        public i_2 this$0;
        public Callback a;
    }
}
