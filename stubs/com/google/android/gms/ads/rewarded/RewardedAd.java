/*
 * Unlike AdMob, a load here always succeeds a moment later on the main looper, never calling
 * onRewardedAdFailedToLoad, and a show runs open, reward and close at once.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

/**
 * Stand-in for AdMob's rewarded ad (see com.google.android.gms.ads.MobileAds). A load fills later
 * on the main looper; a loaded ad shows once, is watched to the reward and closed.
 */
public class RewardedAd {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private boolean mLoaded;

    public RewardedAd(Context context, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
        final List<String> testDevices = adRequest.getTestDevices();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                Log.i(MobileAds.TAG, "rewarded loaded: " + mAdUnitId + ", test devices: " + testDevices);
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        if (!mLoaded) return;
        mLoaded = false;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(MobileAds.TAG, "rewarded shown: " + mAdUnitId);
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem());
                callback.onRewardedAdClosed();
            }
        });
    }

    /**
     * No mediation network serves this stand-in's ads.
     */
    public String getMediationAdapterClassName() {
        return null;
    }
}
