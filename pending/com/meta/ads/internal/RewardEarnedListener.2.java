package com.meta.ads.internal;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
}
