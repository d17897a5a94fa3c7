/*
 * Listener passed to AdLoader.Builder.forNativeAd in BaseCEAdNative, which is where each loaded
 * native ad arrives. It keeps the context and mediation load callback of the request that created
 * it as final fields.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Context context;
    public final MediationAdLoadCallback callback;

    public NativeAdLoadedListener(Context context2, MediationAdLoadCallback mediationAdLoadCallback) {
        this.context = context2;
        this.callback = mediationAdLoadCallback;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

}
