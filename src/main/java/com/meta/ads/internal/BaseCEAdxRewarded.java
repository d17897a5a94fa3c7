/*
 * Loads a rewarded ad for mediation and then shows it. loadRewardedAd takes the ad unit id from
 * the "parameter" server parameter and starts RewardedAd.load. Its success lambda stores the ad
 * and calls onSuccess(this), which returns the callback later used for show failures. showAd works
 * only after that and only with an Activity context.
 */
package com.meta.ads.internal;

import reporting.ErrorReporter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;

public abstract class BaseCEAdxRewarded extends BaseCEAdapter implements MediationRewardedAd {
    /**
     * This field stays null until onSuccess returns it, which is why each failure report in showAd
     * checks it first.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;
    /**
     * This field is null until the load lambda stores an ad.
     */
    private RewardedAd rewardedAd;

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {

        final Context context = mediationRewardedAdConfiguration.getContext();
        try {
            String serverParameter = mediationRewardedAdConfiguration.getServerParameters().getString("parameter");
            if (TextUtils.isEmpty(serverParameter)) {
                AdError error = new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, getTag() + ": Invalid serverParameter", getTag());
                mediationAdLoadCallback.onFailure(error);
                return;
            }

            ErrorReporter.getInstance().d(getTag() + ":load " + serverParameter);

            // This is a plain AdRequest, unlike the AdManagerAdRequest that the native adapter
            // sends.
            AdRequest adRequest = new AdRequest.Builder().build();
            // The lambda is handed to RewardedLoadCallback together with the mediation callback.
            // When it runs, it stores the ad before calling onSuccess, so the ad is already set by
            // the time the show callback exists.
            RewardedAd.load(context, serverParameter, adRequest, new RewardedLoadCallback(context, mediationAdLoadCallback, ad -> {
                rewardedAd = ad;
                mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(this);
            }));

        } catch (Throwable e) {
            // Any exception during setup, for example a null server parameters bundle, becomes an
            // INVALID_REQUEST load failure.
            ErrorReporter.getInstance().d(getTag() + ":load error:" + e.getMessage());
            AdError error = new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, getTag() + ":load error:" + e.getMessage(), getTag());
            mediationAdLoadCallback.onFailure(error);
        }


    }

    @Override
    public void showAd(Context context) {
        ErrorReporter.getInstance().d(getTag() + ":showAd");
        // RewardedAd.show needs an Activity, so any other context type, null included, fails with
        // INTERNAL_ERROR.
        if (!(context instanceof Activity)) {
            // Without a successful load there is no callback, so the method returns without
            // reporting anything.
            if (null != mediationRewardedAdCallback) {
                AdError adError = new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, getTag() + ": context is not activity", getTag());
                mediationRewardedAdCallback.onAdFailedToShow(adError);
            }
            return;
        }
        if (rewardedAd != null) {
            rewardedAd.show((Activity) context, new RewardEarnedListener());
        } else {
            // A missing ad is reported as MEDIATION_NO_FILL, again only when a callback exists.
            if (null != mediationRewardedAdCallback) {
                AdError adError = new AdError(AdRequest.ERROR_CODE_MEDIATION_NO_FILL, getTag() + ": rewardedAd = null", getTag());
                mediationRewardedAdCallback.onAdFailedToShow(adError);
            }
        }
    }
}
