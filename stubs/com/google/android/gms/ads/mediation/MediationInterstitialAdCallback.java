// Stand-in for the classic Google Mobile Ads SDK's callback of a mediated interstitial ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialAdCallback {
    void onAdFailedToShow(AdError adError);
}
