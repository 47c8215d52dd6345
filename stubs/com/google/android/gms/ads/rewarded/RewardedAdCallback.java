package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for AdMob's rewarded show events (see com.google.android.gms.ads.MobileAds).
 */
public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public abstract void onUserEarnedReward(RewardItem rewardItem);

    public void onRewardedAdClosed() {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
