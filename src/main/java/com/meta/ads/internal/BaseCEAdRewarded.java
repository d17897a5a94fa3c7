/*
 * Abstract AdMob rewarded adapter: loadRewardedAd builds an ad unit id from the server parameter
 * and starts an asynchronous RewardedAd load. On success the lambda stores the ad and the callback
 * returned by onSuccess, and showAd checks both fields, so it can display only after a successful
 * load. Load failures come back through RewardedLoadCallback, and setup errors through the catch
 * block, both ending in the mediation load callback.
 */
package com.meta.ads.internal;

import reporting.ErrorReporter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;

public abstract class BaseCEAdRewarded extends BaseCEAdapter implements MediationRewardedAd {
    private RewardedAd rewardedAd;
    private MediationRewardedAdCallback mediationRewardedAdCallback;

    /**
     * Request for the admob rewarded ad
     */
    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        Context context = mediationRewardedAdConfiguration.getContext();
        try {
            Bundle bundle = mediationRewardedAdConfiguration.getServerParameters();
            String parameter = bundle.getString("parameter");
            // A null or empty parameter fails the load with code 1 before any request is made.
            if (TextUtils.isEmpty(parameter)) {
                mediationAdLoadCallback.onFailure(new AdError(1, getTag() + ": Invalid serverParameter", getTag()));
                return;
            }
            String adUnitId = "ca-app-pub-" + parameter;
            ErrorReporter.getInstance().log(getTag() + ":load " + adUnitId);
            AdRequest request = new AdRequest.Builder().build();
            // The lambda runs only on a successful load; it stores the ad before calling
            // onSuccess, so the adapter already holds the ad when it is handed over.
            RewardedAd.load(context, adUnitId, request, new RewardedLoadCallback(context, mediationAdLoadCallback, ad -> {
                rewardedAd = ad;
                mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(this);
            }));
        } catch (Throwable th) {
            // Catches setup errors such as a null server parameter bundle and reports them as code
            // 1 failures carrying the throwable's message.
            ErrorReporter.getInstance().log(getTag() + ":load error:" + th.getMessage());
            mediationAdLoadCallback.onFailure(new AdError(1, getTag() + ":load error:" + th.getMessage(), getTag()));
        }
    }

    @Override
    public void showAd(Context context) {
        ErrorReporter.getInstance().log(getTag() + ":showAd");
        // A context that is not an Activity is reported as code 0, but only when a callback from a
        // successful load exists.
        if (!(context instanceof Activity)) {
            if (mediationRewardedAdCallback != null) {
                mediationRewardedAdCallback.onAdFailedToShow(new AdError(0, getTag() + ": context is not activity", getTag()));
            }
        } else if (rewardedAd != null) {
            // Each show call gets a new RewardEarnedListener for the reward event.
            rewardedAd.show((Activity) context, new RewardEarnedListener());
        } else if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onAdFailedToShow(new AdError(9, getTag() + ": rewardedAd = null", getTag()));
        }
    }

}
