package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Holds the context and load callback from BaseCEAdRewarded. Each load request creates a new
 * instance.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final Context context;
    public final MediationAdLoadCallback callback;

    public RewardedLoadCallback(Context context, MediationAdLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

}
