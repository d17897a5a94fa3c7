/*
 * Click handler with two kinds: kind 0 passes the callback and view to lh_2.e, and any other kind
 * passes the view to the ad view's click handler with code 1, the same route as
 * ActionClickListener's last kind.
 */
package app.dispatch3;

import ads.nativead.view.ClickableAdView;

import android.view.View;

import com.inmobi.media.lh_2;

import functions.InputCallback;

public final class RetryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RetryClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                lh_2.e((InputCallback) this.target, view);
                return;
            default:
                ((ClickableAdView) this.target).clickHandler.onViewClick(view, 1);
                return;
        }
    }
}
