/*
 * Routes a tap to one of four actions picked by kind. Kind 0 forwards the callback and view to
 * lh_2.b, and kind 1 starts account sign-in. Kind 2 reports the holder's bound advice item to its
 * listener. Any kind above 2 passes the view to an ad view's click handler.
 */
package app.dispatch3;

import app.profile.AccountStatusView;

import ads.nativead.view.AdviceItemViewHolder;
import ads.nativead.view.AdviceViewHolder;
import ads.nativead.view.ClickableAdView;

import advice.ui.AdviceItem;

import android.view.View;

import com.inmobi.media.lh_2;

import functions.InputCallback;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                lh_2.b((InputCallback) this.target, view);
                return;
            case 1:
                ((AccountStatusView) this.target).startSignIn();
                return;
            case 2:
                AdviceViewHolder holder = (AdviceItemViewHolder) this.target;
                AdviceItem adviceItem = holder.adviceItem;
                // The item is read at click time, and a holder with no item bound ignores the tap
                // instead of reporting null.
                if (adviceItem != null) {
                    holder.listener.onAdviceClick(adviceItem);
                    return;
                }
                return;
            default:
                ((ClickableAdView) this.target).clickHandler.onViewClick(view, 1);
                return;
        }
    }
}
