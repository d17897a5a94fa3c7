// Stand-in for the classic Google Mobile Ads SDK's AdListener: the load outcome of a banner view or ad loader.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
