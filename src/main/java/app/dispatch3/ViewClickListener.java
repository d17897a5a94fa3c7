/*
 * Click handler with four kinds: kind 0 passes the callback and view to lh_2.c, kind 1 starts
 * sign-in, kind 2 reports event code 1 to the native ad view's listener, and any higher kind
 * passes the target and view to xo1.a.
 */
package app.dispatch3;

import app.profile.AccountStatusView;

import ads.nativead.view.AdController;
import ads.nativead.view.AdEventSource;
import ads.nativead.view.EventPayload;
import ads.nativead.view.NativeAdView;

import ads_mobile_sdk.xo1;

import android.view.View;

import com.inmobi.media.lh_2;

import functions.InputCallback;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                lh_2.c((InputCallback) this.target, view);
                return;
            case 1:
                ((AccountStatusView) this.target).startSignIn();
                return;
            case 2:
                AdEventSource.Listener listener = ((NativeAdView) this.target).eventListener;
                // With no listener set the click is dropped; ButtonClickListener sends code 2 down
                // the same path, so the listener receives 1 or 2 depending on which class handled
                // the click.
                if (listener != null) {
                    EventPayload payload = new EventPayload();
                    AdController.ViewListener viewListener = (AdController.ViewListener) listener;
                    viewListener.onEvent(1, payload);
                    return;
                }
                return;
            default:
                xo1.a((xo1) this.target, view);
                return;
        }
    }
}
