/*
 * Runnable with three kinds: kind 0 passes a callback and an Ah_2 to Ah_2.a, kind 1 passes an
 * AdjustAdRevenue to ActivityHandler.q, and any other kind removes an overlay view from the
 * activity's window.
 */
package app.dispatch3;

import android.app.Activity;
import android.view.View;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustAdRevenue;
import com.inmobi.media.Ah_2;

import functions.InputCallback;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Ah_2.a((InputCallback) this.target, (Ah_2) this.argument);
                return;
            case 1:
                ActivityHandler.q((ActivityHandler) this.target, (AdjustAdRevenue) this.argument);
                return;
            default:
                View overlayView = (overlay.OverlayView) this.target;
                // removeViewImmediate throws for a view the window manager does not hold, so the
                // attach check skips an overlay that is already gone; the argument must be an
                // AppCompatActivity or the cast throws.
                if (overlayView.isAttachedToWindow()) {
                    ((androidx.appcompat.app.AppCompatActivity) ((Activity) this.argument)).getWindowManager().removeViewImmediate(overlayView);
                    return;
                }
                return;
        }
    }
}
