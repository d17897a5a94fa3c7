/*
 * Ad listener set on the Ad Manager banner view in BaseCEAdxBanner; it keeps that request's
 * context and mediation load callback as final fields and overrides no events.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

public final class AdxBannerAdListener extends AdListener {
    public final Context context;
    public final MediationAdLoadCallback callback;

    public AdxBannerAdListener(Context context2, MediationAdLoadCallback mediationAdLoadCallback) {
        this.context = context2;
        this.callback = mediationAdLoadCallback;
    }

}
