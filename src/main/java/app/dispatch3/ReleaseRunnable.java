package app.dispatch3;

import com.inmobi.media.Yk;

/**
 * Stateless Runnable whose run only calls the static Yk.d().
 */
public final class ReleaseRunnable implements Runnable {
    @Override
    public final void run() {
        Yk.d();
    }
}
