// Stand-in for the classic Google Mobile Ads SDK's mediated rewarded ad, which the host shows.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
