// Stand-in for the classic Google Mobile Ads SDK's callback of a mediated banner ad.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback {
}
