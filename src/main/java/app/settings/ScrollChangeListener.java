package app.settings;

import android.os.Handler;
import android.view.View;

import logging.Logger;
import runtime.LazyValue;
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
            Handler handler = fragment.handler;
            LazyValue scrollRunnable = fragment.scrollRunnable;
            handler.removeCallbacks((Runnable) scrollRunnable.getValue());
            fragment.handler.postDelayed((Runnable) scrollRunnable.getValue(), 300L);
        } catch (Exception e) {
            Logger.INSTANCE.error(e, StringDecoder.decode("", ""));
        }
    }
}
