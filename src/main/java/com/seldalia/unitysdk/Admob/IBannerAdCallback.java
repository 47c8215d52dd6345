/*
 * Listens to one banner AdView's load and open events and relays them to AdMobManager under a
 * single cbName.
 */
package com.seldalia.unitysdk.Admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class IBannerAdCallback extends AdListener {
    private AdView mBannerAdView;
    private String mCbName;
    private AdMobManager mAdMobManager;
    public static String name = "banner";

    IBannerAdCallback(AdMobManager manager, String cbName, AdView banner) {
        mAdMobManager = manager;
        mCbName = cbName;
        mBannerAdView = banner;
    }

    @Override
    public void onAdLoaded() {
        // The view is stored only after it loads, so showBannerAdV3 can find it and it starts
        // counting toward the banner cap.
        mAdMobManager.putAdViewMap(mCbName, mBannerAdView);
        mAdMobManager.onLoaded(mCbName);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        mAdMobManager.onError(mCbName, errorCode);
    }

    @Override
    public void onAdOpened() {
        // Passes the fixed type name "banner" and the class name of the adapter that served the
        // ad.
        mAdMobManager.onOpened(mCbName, name, mBannerAdView.getMediationAdapterClassName());
    }


    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

}
