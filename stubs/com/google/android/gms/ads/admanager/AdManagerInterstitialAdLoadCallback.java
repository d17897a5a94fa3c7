// Stand-in for the classic Google Mobile Ads SDK's load callback of an Ad Manager interstitial ad.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
