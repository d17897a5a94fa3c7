/*
 * Click handler with three kinds: kind 0 passes the callback and view to lh_2.g, kind 1 notifies a
 * promo card's action listener, and any other kind reports an ad click from a fullscreen
 * presenter.
 */
package app.dispatch3;

import ads.nativead.view.CardActionSource;
import ads.nativead.view.FullscreenAdPresenter;
import ads.nativead.view.PromoCardView;
import ads.nativead.view.ViewabilityTracker;

import android.view.View;

import com.inmobi.media.lh_2;

import functions.InputCallback;

public final class ShowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShowClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                lh_2.g((InputCallback) this.target, view);
                return;
            case 1:
                CardActionSource.Listener listener = ((PromoCardView) this.target).actionListener;
                // The action listener is read at click time; without one the click is ignored.
                if (listener != null) {
                    listener.onAction();
                    return;
                }
                return;
            default:
                FullscreenAdPresenter presenter = (FullscreenAdPresenter) this.target;
                ViewabilityTracker tracker = presenter.tracker;
                // The tracker is stopped before the click is reported but stays in its field, and
                // the presenter's listener must be set or the next call throws.
                if (tracker != null) {
                    tracker.stop();
                }
                presenter.listener.onAdClick(presenter.banner);
                return;
        }
    }
}
