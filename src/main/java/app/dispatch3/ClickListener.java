/*
 * Click handler with two kinds: kind 0 forwards the callback and the clicked view to lh_2.a, and
 * any other kind starts sign-in on the AccountStatusView target, ignoring the view.
 */
package app.dispatch3;

import app.profile.AccountStatusView;

import android.view.View;

import com.inmobi.media.lh_2;

import functions.InputCallback;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                lh_2.a((InputCallback) this.target, view);
                return;
            default:
                ((AccountStatusView) this.target).startSignIn();
                return;
        }
    }
}
