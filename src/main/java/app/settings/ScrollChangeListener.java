/*
 * Debounces scroll events for a HomeFragment. Each change cancels the fragment's pending runnable
 * on its main handler and reposts it, so the runnable runs only once scrolling has paused for 300
 * ms.
 */
package app.settings;

import android.os.Handler;
import android.view.View;

import logging.Logger;
import kotlin.Lazy;
import strings.StringDecoder;

public final class ScrollChangeListener implements View.OnScrollChangeListener {

    public final HomeFragment fragment;

    public ScrollChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // Restarts the delayed runnable on every scroll change
    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            Handler handler = fragment.getMainHandler();
            Lazy<Runnable> scrollRunnable = fragment.getPendingRunnable();
            // removeCallbacks matches by instance, so this relies on the Lazy returning the same
            // Runnable on each call.
            handler.removeCallbacks((Runnable) scrollRunnable.getValue());
            fragment.getMainHandler().postDelayed((Runnable) scrollRunnable.getValue(), 300L);
        } catch (Exception e) {
            Logger.INSTANCE.error(e, StringDecoder.decode("", ""));
        }
    }
}
