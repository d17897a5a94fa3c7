package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final Context context;
    public final MediationAdLoadCallback callback;

    public RewardedLoadCallback(Context context, MediationAdLoadCallback mediationAdLoadCallback) {
        this.context = context;
        this.callback = mediationAdLoadCallback;
    }


}
