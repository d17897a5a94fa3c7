/*
 * Runnable that calls the static F5_2.F() each time it runs.
 */
package app.dispatch3;

import com.inmobi.media.F5_2;

public final class F5FRunnable implements Runnable {
    @Override
    public final void run() {
        F5_2.F();
    }
}
