// Stand-in for the classic Google Mobile Ads SDK's mapper of a mediated native ad.
package com.google.android.gms.ads.mediation;

public class UnifiedNativeAdMapper {
}
