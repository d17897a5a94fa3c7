package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

/**
 * Holds the context and load callback from BaseCEAdxInterstitial. Each load request creates a new
 * instance.
 */
public final class AdxInterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {

    public final Context context;
    public final MediationAdLoadCallback callback;

    public AdxInterstitialLoadCallback(Context context, MediationAdLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

}
