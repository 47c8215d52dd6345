/*
 * Receives the load result of one rewarded ad and reports it to AdMobManager, storing the ad under
 * its cbName on success.
 */
package com.seldalia.unitysdk.Admob;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.seldalia.unitysdk.Lib.Util;

public class IRewardVideoAdLoadCallback extends RewardedAdLoadCallback {

    private AdMobManager mAdMobManager;
    private String mCbName;
    private RewardedAd mRewardedAd;

    IRewardVideoAdLoadCallback(AdMobManager manager, String cbName, RewardedAd ad) {
        mAdMobManager = manager;
        mCbName = cbName;
        mRewardedAd = ad;
    }

    @Override
    public void onRewardedAdLoaded() {
        super.onRewardedAdLoaded();
        // Storing here is what lets showRewardedVideoAdV3 find the ad.
        mAdMobManager.putRewardedAdMap(mCbName, mRewardedAd);
        mAdMobManager.onLoaded(mCbName);
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        super.onRewardedAdFailedToLoad(errorCode);
        // Nothing is stored on failure, so the failed ad takes no slot under the rewarded cap.
        mAdMobManager.onError(mCbName, errorCode);
    }

    @Override
    protected void finalize() throws Throwable {
        // Logs when the collector finalizes this callback.
        super.finalize();
        Util.log("IRewardVideoAdLoadCallback finalize ");
    }

}
