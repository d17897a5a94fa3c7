// Stand-in for the classic Google Mobile Ads SDK's interstitial ad: loads through StandInAdHost and shows a
// full-screen placeholder that a tap closes.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAdHost;

public class InterstitialAd {
    protected InterstitialAd() {
    }

    public void show(Activity activity) {
        StandInAdHost.showFullScreen(activity, () -> { });
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInAdHost.answer(() -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }
}
