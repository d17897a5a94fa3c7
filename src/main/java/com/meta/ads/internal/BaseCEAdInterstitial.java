/*
 * Abstract AdMob interstitial adapter: loadInterstitialAd builds an ad unit id from the server
 * parameter and starts an asynchronous InterstitialAd load. When the load succeeds, the lambda
 * stores the ad and the callback returned by onSuccess, and showAd later checks both fields, so it
 * can display only after a successful load. Load failures reach the mediation callback through
 * InterstitialLoadCallback, and setup errors reach it through the catch block.
 */
package com.meta.ads.internal;

import reporting.ErrorReporter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public abstract class BaseCEAdInterstitial extends BaseCEAdapter implements MediationInterstitialAd {
    private InterstitialAd interstitialAd;
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;

    /**
     * Request for the admob interstitial ad
     */
    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        Context context = mediationInterstitialAdConfiguration.getContext();
        try {
            Bundle bundle = mediationInterstitialAdConfiguration.getServerParameters();
            String parameter = bundle.getString("parameter");
            // A null or empty parameter fails the load with code 1 before any request is made.
            if (TextUtils.isEmpty(parameter)) {
                mediationAdLoadCallback.onFailure(new AdError(1, getTag() + ": Invalid serverParameter", getTag()));
                return;
            }
            String adUnitId = "ca-app-pub-" + parameter;
            ErrorReporter.getInstance().log(getTag() + ":load " + adUnitId);
            AdRequest request = new AdRequest.Builder().build();
            // The lambda runs later, only on a successful load; it stores the ad before calling
            // onSuccess, so by the time this adapter is handed over it already holds the ad that
            // showAd displays.
            InterstitialAd.load(context, adUnitId, request, new InterstitialLoadCallback(context, mediationAdLoadCallback, ad -> {
                interstitialAd = ad;
                mediationInterstitialAdCallback = mediationAdLoadCallback.onSuccess(this);
            }));
        } catch (Throwable th) {
            // Covers setup errors such as a null server parameter bundle; the throwable's message
            // goes into both the log and the code 1 error.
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
