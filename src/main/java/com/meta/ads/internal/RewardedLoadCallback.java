package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.function.Consumer;

/**
 * Holds the context and load callback from BaseCEAdRewarded or BaseCEAdxRewarded. Each load
 * request creates a new instance. A loaded ad goes to onLoaded, which keeps it on the adapter; a
 * failed load goes to the load callback.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final Context context;
    public final MediationAdLoadCallback callback;
    public final Consumer<RewardedAd> onLoaded;

    public RewardedLoadCallback(Context context, MediationAdLoadCallback callback, Consumer<RewardedAd> onLoaded) {
        this.context = context;
        this.callback = callback;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        onLoaded.accept(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        callback.onFailure(error);
    }

}
