package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import java.util.function.Consumer;

/**
 * Holds the context and load callback from BaseCEAdxInterstitial. Each load request creates a new
 * instance. A loaded ad goes to onLoaded, which keeps it on the adapter; a failed load goes to the
 * load callback.
 */
public final class AdxInterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {

    public final Context context;
    public final MediationAdLoadCallback callback;
    public final Consumer<AdManagerInterstitialAd> onLoaded;

    public AdxInterstitialLoadCallback(Context context, MediationAdLoadCallback callback, Consumer<AdManagerInterstitialAd> onLoaded) {
        this.context = context;
        this.callback = callback;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd ad) {
        onLoaded.accept(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        callback.onFailure(error);
    }

}
