// Stand-in for the classic Google Mobile Ads SDK's native ad: the placeholder ad an AdLoader hands on.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
