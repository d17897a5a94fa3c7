// Stand-in for the classic Google Mobile Ads SDK's mediation Adapter: a format the adapter does not load fails at once.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

/**
 * Unlike the SDK's Adapter, this stub declares no abstract initialize or version methods, so a
 * subclass compiles without them.
 */
public abstract class Adapter {
    public void loadBannerAd(MediationBannerAdConfiguration configuration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        unsupported(callback);
    }

    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        unsupported(callback);
    }

    public void loadRewardedAd(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        unsupported(callback);
    }

    public void loadNativeAd(MediationNativeAdConfiguration configuration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        unsupported(callback);
    }

    private void unsupported(MediationAdLoadCallback<?, ?> callback) {
        callback.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, getClass().getSimpleName() + " does not load this format", "stand-in"));
    }
}
