package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

/**
 * Stand-in for AdMob's full-screen ad (see MobileAds). A load fills later on the main looper; a
 * loaded ad shows once, and the user closes it at once.
 */
public class InterstitialAd {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final List<String> testDevices = adRequest.getTestDevices();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                Log.i(MobileAds.TAG, "interstitial loaded: " + mAdUnitId + ", test devices: " + testDevices);
                if (mAdListener != null) mAdListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(MobileAds.TAG, "interstitial shown: " + mAdUnitId);
                if (mAdListener != null) {
                    mAdListener.onAdOpened();
                    mAdListener.onAdClosed();
                }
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
