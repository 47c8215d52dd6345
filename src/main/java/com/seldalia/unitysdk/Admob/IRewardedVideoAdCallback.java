/*
 * Tracks one showing of a rewarded ad and turns its open, reward, close and show-failure events
 * into AdMobManager calls, deciding on close whether the viewer earned the reward.
 */
package com.seldalia.unitysdk.Admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public class IRewardedVideoAdCallback extends RewardedAdCallback {
    private AdMobManager mAdMobManager;
    private String mCbName;
    private RewardedAd mRewardedAd;
    public static String name = "rewarded_video";

    /**
     * True outside a showing; onRewardedAdOpened clears it and onUserEarnedReward sets it again.
     */
    private boolean isFinished = true;

    IRewardedVideoAdCallback(AdMobManager manager, String cbName, RewardedAd ad) {
        mAdMobManager = manager;
        mCbName = cbName;
        mRewardedAd = ad;
    }

    @Override
    public void onRewardedAdOpened() {
        super.onRewardedAdOpened();
        isFinished = false;
        mAdMobManager.onOpened(mCbName, name, mRewardedAd.getMediationAdapterClassName());
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        isFinished = true;
        mAdMobManager.onDisplayed(mCbName);
    }

    @Override
    public void onRewardedAdClosed() {
        super.onRewardedAdClosed();
        // Open then close with no reward reports onError(-1); open, reward, close reports
        // onDisplayed and then onClosed. The flag is reset afterwards, so a later close with no
        // open counts as finished.
        if (!isFinished){
            mAdMobManager.onError(mCbName,-1);
        } else {
            mAdMobManager.onClosed(mCbName);
        }
        isFinished = true;
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        super.onRewardedAdFailedToShow(errorCode);
        mAdMobManager.onError(mCbName, errorCode);
    }
}
