/*
 * Abstract AdMob banner adapter: loadBannerAd turns the server parameter into an ad unit id,
 * builds an AdView sized from the request configuration and starts a load on it. getView returns
 * whatever view the latest load created, or null before any load. Load events go to a
 * BannerAdListener that holds the mediation load callback, while a missing parameter or a setup
 * error is reported straight to that callback.
 */
package com.meta.ads.internal;

import reporting.ErrorReporter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public abstract class BaseCEAdBanner extends BaseCEAdapter implements MediationBannerAd {
    private MediationBannerAdCallback mediationBannerAdCallback;
    private AdView adView;

    @Override
    public View getView() {
        return adView;
    }

    /**
     * Request for the admob banner ad
     */
    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        // Read outside the try block, so a throwable from getContext is not caught by the handler
        // below.
        Context context = mediationBannerAdConfiguration.getContext();
        try {
            Bundle bundle = mediationBannerAdConfiguration.getServerParameters();
            String parameter = bundle.getString("parameter");
            // A null or empty parameter fails the load at once with code 1, and no view is
            // created.
            if (TextUtils.isEmpty(parameter)) {
                mediationAdLoadCallback.onFailure(new AdError(1, getTag() + ": Invalid serverParameter", getTag()));
                return;
            }
            // The parameter holds only the part after the fixed prefix; for example a parameter
            // "X/Y" gives the unit id "ca-app-pub-X/Y".
            String adUnitId = "ca-app-pub-" + parameter;
            ErrorReporter.getInstance().log(getTag() + ":load");
            // Each load replaces the field, so getView returns only the view from the most recent
            // request.
            adView = new AdView(context);
            adView.setAdSize(mediationBannerAdConfiguration.getAdSize());
            adView.setAdUnitId(adUnitId);
            ErrorReporter.getInstance().log(getTag() + ":" + adView.getAdUnitId());
            adView.setAdListener(new BannerAdListener(context, mediationAdLoadCallback));
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        } catch (Throwable th) {
            ErrorReporter.getInstance().log(getTag() + ":load error:" + th.getMessage());
            mediationAdLoadCallback.onFailure(new AdError(1, getTag() + ":load error:" + th.getMessage(), getTag()));
        }
    }

}
