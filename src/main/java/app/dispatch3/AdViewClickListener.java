/*
 * Kind 0 forwards the view to lh_2.f, and any other kind drives a fullscreen ad presenter by its
 * state. In state 0 a click skips. In state 1 a click moves to state 2 and swaps the media layout
 * for the end card, filling the post view's icon, title and call-to-action from the banner's end
 * card and style. It also replaces the viewability tracker with one bound to the end card. Clicks
 * in any other state do nothing.
 */
package app.dispatch3;

import ads.nativead.view.AdBanner;
import ads.nativead.view.AdData;
import ads.nativead.view.AdStyle;
import ads.nativead.view.EndCard;
import ads.nativead.view.FullscreenAdPresenter;
import ads.nativead.view.FullscreenAdView;
import ads.nativead.view.PostView;
import ads.nativead.view.ViewabilityTracker;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.inmobi.media.lh_2;

import functions.InputCallback;

import images.ImageData;

import listeners.ClickDispatcher;

public final class AdViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AdViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                lh_2.f((InputCallback) this.target, view);
                return;
            default:
                FullscreenAdPresenter presenter = (FullscreenAdPresenter) this.target;
                int state = presenter.state;
                if (state == 0) {
                    presenter.skip();
                    return;
                }
                if (state == 1 && state == 1) {
                    // switch from the video to the end card
                    presenter.state = 2;
                    ViewabilityTracker tracker = presenter.tracker;
                    if (tracker != null) {
                        // The video's tracker is stopped before the field is overwritten with the
                        // end card's tracker further down.
                        tracker.stop();
                    }
                    AdBanner banner = presenter.banner;
                    EndCard endCard = banner.endCard;
                    FullscreenAdView adView = presenter.adView;
                    PostView postView = adView.getPostView();
                    ImageView iconView = postView.getIconView();
                    TextView titleView = postView.getTitleView();
                    Button ctaButton = postView.getCtaButton();
                    ImageData icon = endCard.icon;
                    // A missing icon leaves whatever image the icon view already showed.
                    if (icon != null) {
                        iconView.setImageBitmap(icon.getBitmap());
                    }
                    titleView.setText(endCard.title);
                    titleView.setMaxLines(5);
                    AdStyle style = banner.style;
                    titleView.setTextColor(style.titleColor);
                    // 17 is Gravity.CENTER, so the title text is centered in its view.
                    titleView.setGravity(17);
                    ctaButton.setBackgroundColor(style.ctaBackgroundColor);
                    ctaButton.setTextColor(style.ctaTextColor);
                    String ctaText = endCard.ctaText;
                    // TextUtils.isEmpty is true for null as well as empty text, so either case
                    // falls back to the banner's default label.
                    ctaButton.setText(TextUtils.isEmpty(ctaText) ? banner.getDefaultCtaText() : ctaText);
                    ctaButton.setOnClickListener(new ClickDispatcher(presenter, 1));
                    View endCardView = adView.endCardView;
                    // A view may have only one parent and addView throws otherwise, so this check
                    // lets the end card view be attached once and reused; the -1 sizes are
                    // MATCH_PARENT for width and height.
                    if (endCardView.getParent() == null) {
                        adView.container.addView(endCardView, -1, -1);
                    }
                    presenter.scheduleClose(endCard.closeDelay);
                    // 0 is View.VISIBLE and 8 is View.GONE, so the end card takes over the space
                    // the media layout gives up.
                    adView.endCardLayout.setVisibility(0);
                    adView.mediaLayout.setVisibility(8);
                    (presenter.tracker = ViewabilityTracker.create((AdData) endCard.adData, null)).attach(postView);
                    presenter.tracker.start();
                }
                return;
        }
    }
}
