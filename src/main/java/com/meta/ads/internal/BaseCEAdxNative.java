/*
 * Loads a native ad for mediation. The ad unit id comes from the "parameter" server parameter and
 * is passed to a Google Mobile Ads AdLoader. The context goes to NativeAdListener, and the context
 * plus the load callback go to NativeAdLoadedListener. Setup errors of any kind end in onFailure
 * with ERROR_CODE_INVALID_REQUEST, and getTag() labels each log line and error.
 */
package com.meta.ads.internal;

import reporting.ErrorReporter;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public abstract class BaseCEAdxNative extends BaseCEAdapter {
    private MediationNativeAdCallback mediationNativeAdCallback;

    @Override
    public void loadNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration,
                             MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {


        final Context context = mediationNativeAdConfiguration.getContext();
        try {
            String serverParameter = mediationNativeAdConfiguration.getServerParameters().getString("parameter");
            // TextUtils.isEmpty rejects both null and zero-length values, so the load fails before
            // any loader is built.
            if (TextUtils.isEmpty(serverParameter)) {
                AdError error = new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, getTag() + ": Invalid serverParameter", getTag());
                mediationAdLoadCallback.onFailure(error);
                return;
            }
            ErrorReporter.getInstance().d(getTag() + ":load " + serverParameter);

            // The builder gets the application context, while the context as passed goes only to
            // the two listeners.
            AdLoader.Builder builder = new AdLoader.Builder(context.getApplicationContext(), serverParameter);
            // The publisher's native ad options from the mediation configuration are forwarded as
            // given.
            builder.withNativeAdOptions(mediationNativeAdConfiguration.getNativeAdOptions());
            builder.withAdListener(new NativeAdListener(context));
            builder.forNativeAd(new NativeAdLoadedListener(context, mediationAdLoadCallback));
            AdLoader adLoader = builder.build();
            // The load runs asynchronously, so the result arrives later through the listeners and
            // not as a return value.
            adLoader.loadAd(new AdManagerAdRequest.Builder().build());

        } catch (Throwable e) {
            // Catching Throwable turns any setup exception, such as a missing server parameters
            // bundle, into a load failure instead of a crash.
            ErrorReporter.getInstance().d(getTag() + ":load error:" + e.getMessage());
            AdError error = new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, getTag() + ":load error:" + e.getMessage(), getTag());
            mediationAdLoadCallback.onFailure(error);
        }


    }
}
