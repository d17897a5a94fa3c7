// Stand-in for the next-gen Mobile Ads SDK's NativeAdView: holds the asset views of a native ad,
// reports its impression and paid value once it is attached with a registered ad, and a click on an
// asset view.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.StandInAds;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private MediaView mediaView;
    private NativeAd nativeAd;
    private boolean impressionSent;

    public NativeAdView(Context context) {
        super(context);
    }

    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }
    public MediaView getMediaView() { return mediaView; }
    public NativeAd getNativeAd() { return nativeAd; }

    public void registerNativeAd(NativeAd ad, MediaView media) {
        nativeAd = ad;
        mediaView = media;
        View.OnClickListener click = v -> {
            NativeAdEventCallback callback = ad.getEventCallback();
            if (callback != null) callback.onAdClicked();
        };
        for (View v : new View[] {headlineView, bodyView, callToActionView, iconView, mediaView}) {
            if (v != null) v.setOnClickListener(click);
        }
        // The impression and the paid event fire together, once, as soon as the view is attached
        // with an ad registered; the real SDK counts an impression only when the ad is actually
        // shown on screen.
        if (isAttachedToWindow()) reportImpression();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (nativeAd == null || impressionSent) return;
        impressionSent = true;
        NativeAdEventCallback callback = nativeAd.getEventCallback();
        if (callback != null) {
            callback.onAdImpression();
            callback.onAdPaid(StandInAds.INSTANCE.paidValue());
        }
    }
}
