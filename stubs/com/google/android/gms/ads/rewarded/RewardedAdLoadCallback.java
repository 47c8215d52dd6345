package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for AdMob's rewarded load events (see com.google.android.gms.ads.MobileAds).
 */
public class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
