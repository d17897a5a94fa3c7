/*
 * Abstract Ad Manager banner adapter: loadBannerAd uses the server parameter as the ad unit id,
 * builds an AdManagerAdView sized from the request configuration and starts a load on it. getView
 * returns the view from the latest load, or null before any load. Load events go to an
 * AdxBannerAdListener that holds the mediation load callback, while a missing parameter or a setup
 * throwable is reported straight to that callback with code 1.
 */
package com.meta.ads.internal;

import reporting.ErrorReporter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public abstract class BaseCEAdxBanner extends BaseCEAdapter implements MediationBannerAd {
    private MediationBannerAdCallback mediationBannerAdCallback;
    private AdManagerAdView adView;

    @Override
    public View getView() {
        return adView;
    }

    /**
     * Request for the Ad Manager banner ad
     */
    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        Context context = mediationBannerAdConfiguration.getContext();
        try {
            Bundle bundle = mediationBannerAdConfiguration.getServerParameters();
            String parameter = bundle.getString("parameter");
            // A null or empty parameter fails at once with code 1, and no view is created.
            if (TextUtils.isEmpty(parameter)) {
                mediationAdLoadCallback.onFailure(new AdError(1, getTag() + ": Invalid serverParameter", getTag()));
                return;
            }
            // Unlike the AdMob adapters, no prefix is added: the parameter must already be the
            // complete Ad Manager unit id.
            String adUnitId = parameter;
            ErrorReporter.getInstance().log(getTag() + ":load");
            // Replaced on each load, so getView follows the most recent request.
            adView = new AdManagerAdView(context);
            adView.setAdSize(mediationBannerAdConfiguration.getAdSize());
            adView.setAdUnitId(adUnitId);
            ErrorReporter.getInstance().log(getTag() + ":" + adView.getAdUnitId());
            adView.setAdListener(new AdxBannerAdListener(context, mediationAdLoadCallback));
            // A plain AdRequest is built here, not an AdManagerAdRequest.
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        } catch (Throwable th) {
            // Setup errors, including one from a null server parameter bundle, are logged and
            // reported as code 1 with the throwable's message.
            ErrorReporter.getInstance().log(getTag() + ":load error:" + th.getMessage());
            mediationAdLoadCallback.onFailure(new AdError(1, getTag() + ":load error:" + th.getMessage(), getTag()));
        }
    }
}
