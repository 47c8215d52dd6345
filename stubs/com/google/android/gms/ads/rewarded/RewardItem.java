package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the reward a rewarded ad grants (see com.google.android.gms.ads.MobileAds).
 */
public class RewardItem {
}
