package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final Context context;
    public final MediationAdLoadCallback callback;

    public NativeAdLoadedListener(Context context, MediationAdLoadCallback mediationAdLoadCallback) {
        this.context = context;
        this.callback = mediationAdLoadCallback;
    }


}
