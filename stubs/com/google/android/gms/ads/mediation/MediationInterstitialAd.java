// Stand-in for the classic Google Mobile Ads SDK's mediated interstitial ad, which the host shows.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {
    void showAd(Context context);
}
