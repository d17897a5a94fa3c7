/*
 * Abstract Ad Manager interstitial adapter: loadInterstitialAd uses the server parameter as the
 * full ad unit id and starts an asynchronous AdManagerInterstitialAd load with an
 * AdManagerAdRequest. On success the lambda stores the ad and the callback returned by onSuccess,
 * and showAd checks both fields, so it can display only after a successful load. Load failures
 * reach the mediation callback through AdxInterstitialLoadCallback, and setup errors reach it
 * through the catch block.
 */
package com.meta.ads.internal;

import reporting.ErrorReporter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public abstract class BaseCEAdxInterstitial extends BaseCEAdapter implements MediationInterstitialAd {
    private AdManagerInterstitialAd interstitialAd;
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;

    /**
     * Request for the Ad Manager interstitial ad
     */
    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        Context context = mediationInterstitialAdConfiguration.getContext();
        try {
            Bundle bundle = mediationInterstitialAdConfiguration.getServerParameters();
            String parameter = bundle.getString("parameter");
            // A null or empty parameter fails the load with code 1 before any request is built.
            if (TextUtils.isEmpty(parameter)) {
                mediationAdLoadCallback.onFailure(new AdError(1, getTag() + ": Invalid serverParameter", getTag()));
                return;
            }
            // No prefix is added, so the parameter must already be a complete Ad Manager unit id.
            String adUnitId = parameter;
            ErrorReporter.getInstance().log(getTag() + ":load " + adUnitId);

            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
            // The lambda runs only on a successful load; it stores the ad before calling
            // onSuccess, so the adapter already holds it when it is handed over.
            AdManagerInterstitialAd.load(context, adUnitId, request, new AdxInterstitialLoadCallback(context, mediationAdLoadCallback, ad -> {
                interstitialAd = ad;
                mediationInterstitialAdCallback = mediationAdLoadCallback.onSuccess(this);
            }));
        } catch (Throwable th) {
            // Any setup throwable, such as one from a null server parameter bundle, is logged and
            // reported as code 1 with its message.
            ErrorReporter.getInstance().log(getTag() + ":load error:" + th.getMessage());
            mediationAdLoadCallback.onFailure(new AdError(1, getTag() + ":load error:" + th.getMessage(), getTag()));
        }
    }

    @Override
    public void showAd(Context context) {
        ErrorReporter.getInstance().log(getTag() + ":showAd");
        // Showing needs an Activity; any other context is reported as code 0, but only when a
        // callback from a successful load exists.
        if (!(context instanceof Activity)) {
            if (mediationInterstitialAdCallback != null) {
                mediationInterstitialAdCallback.onAdFailedToShow(new AdError(0, getTag() + ": context is not activity", getTag()));
            }
        } else if (interstitialAd != null) {
            interstitialAd.show((Activity) context);
        } else if (mediationInterstitialAdCallback != null) {
            mediationInterstitialAdCallback.onAdFailedToShow(new AdError(9, getTag() + ": interstitialAd = null", getTag()));
        }
    }

}
