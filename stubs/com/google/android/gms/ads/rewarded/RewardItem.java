// Stand-in for the classic Google Mobile Ads SDK's reward of a rewarded ad: an amount of a type.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
