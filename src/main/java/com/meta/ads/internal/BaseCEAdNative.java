/*
 * Abstract AdMob native adapter: loadNativeAd turns the server parameter into an ad unit id and
 * starts a native load through AdLoader. The loader is built with the request's native ad options,
 * a NativeAdListener for ad events, and a NativeAdLoadedListener that receives the loaded ad along
 * with the mediation load callback. A missing parameter or any setup throwable fails the load
 * through that callback with code 1.
 */
package com.meta.ads.internal;

import reporting.ErrorReporter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public abstract class BaseCEAdNative extends BaseCEAdapter {
    private MediationNativeAdCallback mediationNativeAdCallback;

    /**
     * Request for the admob native ad
     */
    @Override
    public void loadNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        Context context = mediationNativeAdConfiguration.getContext();
        try {
            Bundle bundle = mediationNativeAdConfiguration.getServerParameters();
            String parameter = bundle.getString("parameter");
            // A null or empty parameter fails at once with code 1, and no loader is built.
            if (TextUtils.isEmpty(parameter)) {
                mediationAdLoadCallback.onFailure(new AdError(1, getTag() + ": Invalid serverParameter", getTag()));
                return;
            }
            String adUnitId = "ca-app-pub-" + parameter;
            ErrorReporter.getInstance().log(getTag() + ":load " + adUnitId);
            // The loader gets the application context, while both listeners below keep the
            // request's own context.
            AdLoader.Builder builder = new AdLoader.Builder(context.getApplicationContext(), adUnitId);
            builder.withNativeAdOptions(mediationNativeAdConfiguration.getNativeAdOptions());
            builder.withAdListener(new NativeAdListener(context));
            builder.forNativeAd(new NativeAdLoadedListener(context, mediationAdLoadCallback));
            AdLoader adLoader = builder.build();
            AdRequest request = new AdRequest.Builder().build();
            // Loading is asynchronous; the loaded ad arrives in NativeAdLoadedListener, not in
            // this method.
            adLoader.loadAd(request);
        } catch (Throwable th) {
            // Any throwable from building the loader or reading the bundle is logged and reported
            // as a code 1 failure that carries its message.
            ErrorReporter.getInstance().log(getTag() + ":load error:" + th.getMessage());
            mediationAdLoadCallback.onFailure(new AdError(1, getTag() + ":load error:" + th.getMessage(), getTag()));
        }
    }

}
