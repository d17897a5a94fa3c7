/*
 * Delivers onReadCompleted with the stored info and buffer to an i_2.b_2 wrapper's callback.
 * Delivery happens only if the outer object's f moves atomically from 5 to 4, so a second run with
 * f already changed does nothing.
 */
package app.net;

import java.nio.ByteBuffer;

import org.chromium.net.UrlResponseInfo;
import org.chromium.net.impl.i_2;
import org.chromium.net.impl.j_2;

public final class ReadCompletedRunnable implements j_2.a_2 {
    public final i_2.b_2 owner;
    public final UrlResponseInfo info;
    public final ByteBuffer buffer;

    public ReadCompletedRunnable(
            i_2.b_2 owner, UrlResponseInfo info, ByteBuffer buffer) {
        this.owner = owner;
        this.info = info;
        this.buffer = buffer;
    }

    @Override
    public final void run() {
        i_2.b_2 owner = this.owner;
        i_2 outer = owner.this$0;
        if (outer.f.compareAndSet(5, 4)) {
            owner.a.onReadCompleted(outer, info, buffer);
        }
    }
}
