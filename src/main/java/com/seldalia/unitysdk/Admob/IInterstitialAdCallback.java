/*
 * Relays one interstitial ad's lifecycle to AdMobManager under a single cbName, storing the ad
 * once it has loaded.
 */
package com.seldalia.unitysdk.Admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class IInterstitialAdCallback extends AdListener {

    private InterstitialAd mInterstitialAd;
    private String mCbName;
    private AdMobManager mAdMobManager;

    public static String name = "interstitial";

    IInterstitialAdCallback(AdMobManager manager, String cbName, InterstitialAd interstitialAd) {
        mAdMobManager = manager;
        mCbName = cbName;
        mInterstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        // This map entry is what lets showInterstitialAdV3 find the ad.
        mAdMobManager.putInterstitialAdMap(mCbName,mInterstitialAd);
        mAdMobManager.onLoaded(mCbName);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Failure passes the SDK's error code through unchanged and stores nothing.
        mAdMobManager.onError(mCbName,errorCode);
    }

    @Override
    public void onAdOpened() {
        mAdMobManager.onOpened(mCbName,name,mInterstitialAd.getMediationAdapterClassName());
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the app and a click both report onClicked.
        mAdMobManager.onClicked(mCbName);
    }

    @Override
    public void onAdClosed() {
        // A close reports onClosed and then onDisplayed, in that order.
        mAdMobManager.onClosed(mCbName);
        mAdMobManager.onDisplayed(mCbName);
    }

    @Override
    public void onAdClicked() {
        mAdMobManager.onClicked(mCbName);
    }
}
