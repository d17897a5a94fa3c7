package app.dispatch3;

import com.inmobi.media.ai;

/**
 * Stateless Runnable whose run only calls the static ai.c().
 */
public final class CleanupRunnable implements Runnable {
    @Override
    public final void run() {
        ai.c();
    }
}
