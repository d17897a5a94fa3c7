package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.function.Consumer;

/**
 * Holds the context and load callback from BaseCEAdInterstitial. Each load request creates a new
 * instance. A loaded ad goes to onLoaded, which keeps it on the adapter; a failed load goes to the
 * load callback.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final Context context;
    public final MediationAdLoadCallback callback;
    public final Consumer<InterstitialAd> onLoaded;

    public InterstitialLoadCallback(Context context, MediationAdLoadCallback callback, Consumer<InterstitialAd> onLoaded) {
        this.context = context;
        this.callback = callback;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        onLoaded.accept(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        callback.onFailure(error);
    }

}
