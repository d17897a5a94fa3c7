// Stand-in for the classic Google Mobile Ads SDK's rewarded ad: loads through StandInAdHost, shows a full-screen
// placeholder and grants its reward when the placeholder is closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAdHost;

public class RewardedAd {
    protected RewardedAd() {
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        StandInAdHost.showFullScreen(activity, () -> listener.onUserEarnedReward(new RewardItem(1, "reward")));
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandInAdHost.answer(() -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }
}
