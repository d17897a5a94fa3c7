// Stand-in for the classic Google Mobile Ads SDK's callback of a mediated rewarded ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationRewardedAdCallback {
    void onAdFailedToShow(AdError adError);
}
