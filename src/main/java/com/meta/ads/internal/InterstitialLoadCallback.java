package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

/**
 * Holds the context and load callback from BaseCEAdInterstitial. Each load request creates a new
 * instance.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final Context context;
    public final MediationAdLoadCallback callback;

    public InterstitialLoadCallback(Context context, MediationAdLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

}
