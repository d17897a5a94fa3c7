// Stand-in for the classic Google Mobile Ads SDK's callback of a mediated native ad.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
}
