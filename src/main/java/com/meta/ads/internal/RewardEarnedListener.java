/*
 * Reward listener that BaseCEAdRewarded passes to RewardedAd.show, with a new instance for each
 * show call.
 */
package com.meta.ads.internal;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
    }
}
