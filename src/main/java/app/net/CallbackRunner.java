/*
 * Runs a j_2.a_2 callback. If the callback throws anything, the throwable is wrapped in a
 * SystemErrorException with the message "System error" and handed to the i_2 object's c method
 * instead of escaping the runnable.
 */
package app.net;

import org.chromium.net.impl.i_2;
import org.chromium.net.impl.j_2;

public final class CallbackRunner implements Runnable {
    public final i_2 client;
    public final j_2.a_2 callback;

    public CallbackRunner(i_2 client, j_2.a_2 callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        j_2.a_2 callback = this.callback;
        i_2 client = this.client;
        client.getClass();
        try {
            callback.run();
        } catch (Throwable th) {
            client.c(new SystemErrorException("System error", th));
        }
    }
}
