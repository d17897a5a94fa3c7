// Stand-in for the classic Google Mobile Ads SDK's banner view: a load puts a placeholder "Ad" box in it when the
// StandInAdHost lets loads fill, and tells its AdListener the outcome.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        StandInAdHost.answer(() -> {
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addView(StandInAdHost.placeholder(getContext()), adSize == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    : new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }, error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }
}
