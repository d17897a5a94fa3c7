/*
 * Click handler with two kinds: kind 0 forwards the callback and view to lh_2.d, and any other
 * kind reports event code 2 with a new empty payload to the native ad view's event listener.
 */
package app.dispatch3;

import ads.nativead.view.AdController;
import ads.nativead.view.AdEventSource;
import ads.nativead.view.EventPayload;
import ads.nativead.view.NativeAdView;

import android.view.View;

import com.inmobi.media.lh_2;

import functions.InputCallback;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                lh_2.d((InputCallback) this.target, view);
                return;
            default:
                AdEventSource.Listener listener = ((NativeAdView) this.target).eventListener;
                // The listener is read at click time, and with none set the click is dropped; a
                // set listener must be an AdController.ViewListener or the cast throws.
                if (listener != null) {
                    EventPayload payload = new EventPayload();
                    AdController.ViewListener viewListener = (AdController.ViewListener) listener;
                    viewListener.onEvent(2, payload);
                    return;
                }
                return;
        }
    }
}
