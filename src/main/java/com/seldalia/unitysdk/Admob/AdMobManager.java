/*
 * Loads, stores, shows and disposes of interstitial, rewarded and banner ads for a caller that
 * names each ad by a callback name (cbName). Every load goes to the ads SDK with one shared
 * AdRequest, and the listener classes put an ad into the matching map only when it finishes
 * loading, then report events back through the on* methods. The show methods look ads up by
 * cbName. Interstitial and rewarded ads are dropped from their map once shown, while banners stay
 * stored until closed. Map sizes are checked against the AdMaxNum caps before each load, and
 * failures are reported as onError codes.
 */
package com.seldalia.unitysdk.Admob;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.seldalia.unitysdk.Lib.Util;

import java.util.HashMap;
import java.util.Map;

public class AdMobManager {

    static String CLICKED = "clicked";
    static String CLOSED = "closed";
    static String DISPLAYED = "displayed";
    static String ERROR = "error";
    static String LOADED = "loaded";
    static String OPENED = "opened";

    private Activity mActivity;
    /**
     * Also acts as a disable switch: it is set true when no test device id is given, so the
     * mediation test suite is auto-launched only with a test device, and at most once.
     */
    private Boolean testSuiteHadLoad = false;

    private String admobAppId;
    private String testDeviceId;

    private AdMaxNum mAdMaxNum;

    /**
     * Built once by loadBuild and reused for every load and for the auto-launched test suite; it
     * carries the test device id when one was given.
     */
    private AdRequest mAdRequestBuild;

    /**
     * Each map holds at most one ad per cbName, and entries are added by the listener classes on a
     * successful load, so only fully loaded ads count toward the caps.
     */
    private Map<String,InterstitialAd> mInterstitialAdMap = new HashMap<String, InterstitialAd>();
    private Map<String,RewardedAd> mRewardedAdMap = new HashMap<String,RewardedAd>();
    private Map<String, AdView> mAdViewMap = new HashMap<String, AdView>();

    public AdMobManager(Activity activity, AdMaxNum adMaxNum, String admobAppId,String testDeviceId) {
        mActivity = activity;
        this.admobAppId = admobAppId;
        this.testDeviceId = testDeviceId;
        mAdMaxNum = adMaxNum;
        // The shared mAdRequestBuild is built even without an app id; only MobileAds waits for one.
        loadBuild();
        if (TextUtils.isEmpty(this.testDeviceId)){
            testSuiteHadLoad = true;
        }
    }

    private void loadTestSuite(){
        // Reached only from interstitial and rewarded loads; banner loads never launch the suite.
        if (testSuiteHadLoad) return;
        testSuiteHadLoad = true;
        MediationTestSuite.setAdRequest(mAdRequestBuild);
        MediationTestSuite.launch(mActivity);
    }

    public void forceLoadTestSuite(final String testDeviceId){
        // Posted to the UI thread; it ignores testSuiteHadLoad and builds a fresh request with the
        // given id instead of the shared one, so it can be launched repeatedly.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MediationTestSuite.setAdRequest(new AdRequest.Builder().addTestDevice(testDeviceId).build());
                MediationTestSuite.launch(mActivity);
            }
        });
    }

    private void loadBuild(){
        // An empty app id skips SDK initialization, but the request is still built.
        if (!TextUtils.isEmpty(admobAppId)){
            MobileAds.initialize(mActivity,admobAppId);
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!TextUtils.isEmpty(testDeviceId)){
            builder.addTestDevice(testDeviceId);
        }
        mAdRequestBuild = builder.build();
    }


    /****** AD_V3 **********/
    /****interstitial segment *****/
    public void loadInterstitialAdV3(String cbName, String placementId){
        // With an empty cbName there is no name to report through onError, so the problem is only
        // logged; a missing placement has a name and gets -4.
        if (TextUtils.isEmpty(cbName)){
            Util.error("loadInterstitialAdV3 cbName empty");
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            Util.error("loadInterstitialAdV3 require placementId");
            onError(cbName,-4);
            return;
        }
        // Counts only ads already loaded and stored, not loads still in flight. A load is refused
        // once the map holds the cap: with a cap of 5, it is refused once 5 are stored.
        if (mInterstitialAdMap.size() >= mAdMaxNum.getInterstitialAdMaxNum()){
            onError(cbName, -99);
            return;
        }
        // Runs after the checks, so a rejected load never launches the test suite.
        loadTestSuite();
        InterstitialAd mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(placementId);
        mInterstitialAd.loadAd(mAdRequestBuild);
        // Nothing is stored here; IInterstitialAdCallback.onAdLoaded puts the ad into the map
        // under cbName once the load succeeds, replacing any earlier ad of that name.
        mInterstitialAd.setAdListener(new IInterstitialAdCallback(this,cbName,mInterstitialAd));
    }


    public void showInterstitialAdV3(String cbName){
        if (TextUtils.isEmpty(cbName)){
            Util.error("showInterstitialAdV3 cbName empty");
            return;
        }
        InterstitialAd mInterstitialAd = mInterstitialAdMap.get(cbName);
        // An ad that is stored but that the SDK reports as not loaded gets -5 and stays in the
        // map.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Removing right after show frees a cap slot at once; the listener stays attached to
            // the ad, so close and click events still arrive for this cbName.
            removeInterstitialAdMap(cbName);
        } else {
            onError(cbName,-5);
        }
    }

    /*****Rewarded Mark*****/
    public void loadRewardedVideoAdV3(String cbName, String placementId){
        if (TextUtils.isEmpty(cbName)){
            Util.error("loadRewardedVideoAdV3 cbName empty");
            return;
        }
        if (TextUtils.isEmpty(placementId)){
            Util.error("loadRewardedVideoAdV3 require placementId");
            onError(cbName,-4);
            return;
        }
        // Same rule as interstitials: refused once the cap is stored.
        if (mRewardedAdMap.size() >= mAdMaxNum.getRewardedAdMaxNum()){
            onError(cbName,-99);
            return;
        }
        loadTestSuite();
        createAndLoadRewardAd(cbName,placementId);
    }

    private void createAndLoadRewardAd(String cbName, String placementId){
        RewardedAd mRewardedAd = new RewardedAd(mActivity,placementId);
        // The load callback, not this method, stores the ad on success.
        mRewardedAd.loadAd(mAdRequestBuild,new IRewardVideoAdLoadCallback(this,cbName,mRewardedAd));
    }

    public void showRewardedVideoAdV3(String cbName){
        if (TextUtils.isEmpty(cbName)) {
            Util.error("showRewardedVideoAdV3 cbName empty");
            return;
        }
        RewardedAd rewardedAd = mRewardedAdMap.get(cbName);
        if (rewardedAd == null){
            Util.error("showRewardedVideoAdV3 rewardedAd null");
            onError(cbName,-5);
            return;
        }
        // A stored but unloaded ad is dropped from the map before returning, so it stops counting
        // toward the rewarded cap.
        if (!rewardedAd.isLoaded()){
            Util.error("showRewardedVideoAdV3 rewardedAd not loaded");
            onError(cbName,-5);
            removeRewardedAdMap(cbName);
            return;
        }
        // Events from the showing go to a new IRewardedVideoAdCallback, and the entry is removed
        // straight after, so the same ad cannot be shown twice through this cbName.
        rewardedAd.show(mActivity,new IRewardedVideoAdCallback(this,cbName,rewardedAd));
        removeRewardedAdMap(cbName);
    }

    /****Banner Mark*****/

    public void loadBannerAdV3(String cbName,String placementId){
        if(TextUtils.isEmpty(cbName)){
            Util.error("showBannerAdV3 cbName empty");
            return;
        }
        if (TextUtils.isEmpty(placementId)){
            Util.error("showBannerAdV3 require placementId");
            onError(cbName,-4);
            return;
        }
        // Counts banners stored by IBannerAdCallback, including hidden ones, since only
        // closeBannerAdV3 removes them.
        if (mAdViewMap.size() >= mAdMaxNum.getAdViewMaxNum()){
            onError(cbName,-99);
            return;
        }
        AdView mAdView = new AdView(mActivity);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(placementId);
        // The listener is set before loadAd, so the load result reaches IBannerAdCallback.
        mAdView.setAdListener(new IBannerAdCallback(this,cbName,mAdView));
        mAdView.loadAd(mAdRequestBuild);
    }

    public void showBannerAdV3(String cbName,String position){
        AdView mAdView = mAdViewMap.get(cbName);
        if (mAdView == null){
            onError(cbName,-5);
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Position is colon-separated: the first part is ignored, the second picks top or center
        // (anything else keeps bottom), and the third is a margin. For example "b:top:20" gives
        // TOP|CENTER_HORIZONTAL with topMargin 20, and "b:bottom:-30" keeps bottom gravity with
        // bottomMargin 30.
        String[] array = position.split(":");
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        if (array.length > 1) {
            if (array[1].equals("top")) {
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else if (array[1].equals("center")) {
                params.gravity = Gravity.CENTER;
            }
        }
        if (array.length > 2) {
            int margin = 0;
            try {
                margin = Integer.parseInt(array[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (margin > 0) {
                params.topMargin = margin;
            } else if (margin < 0) {
                params.bottomMargin = -margin;
            }
        }
        // Detaching first avoids adding a view that already has a parent, which Android rejects;
        // it also lets a shown banner be repositioned by calling show again.
        if (mAdView.getParent() != null){
            ViewGroup parent = (ViewGroup) mAdView.getParent();
            parent.removeView(mAdView);
        }
        mActivity.addContentView(mAdView,params);
        // Reports onLoaded, not onDisplayed, once the view is attached.
        onLoaded(cbName);
    }

    public void hideBannerAdV3(String cbName){
        AdView mAdView = mAdViewMap.get(cbName);
        if (mAdView == null){
            onError(cbName,-5);
            return;
        }
        // The banner stays in the map, so showBannerAdV3 can attach it again; a banner that is
        // already detached gets -7.
        if (mAdView.getParent() != null){
            ViewGroup parent = (ViewGroup) mAdView.getParent();
            parent.removeView(mAdView);
            onClosed(cbName);
        } else {
            onError(cbName, -7);
        }
    }

    public void closeBannerAdV3(String cbName){
        AdView mAdView = mAdViewMap.get(cbName);
        if (mAdView == null){
            onError(cbName,-5);
            return;
        }
        // Removed from the map first, so cbName can be loaded again and the banner no longer
        // counts toward the cap; the view is then detached and destroyed and must not be reused.
        removeAdViewMap(cbName);
        if (mAdView.getParent() != null){
            ViewGroup parent = (ViewGroup) mAdView.getParent();
            parent.removeView(mAdView);
        }
        mAdView.removeAllViews();
        mAdView.destroy();
        onClosed(cbName);
    }

    public void putInterstitialAdMap(String key, InterstitialAd mInterstitialAd) {
        // Empty keys and null ads are ignored; a repeated key replaces the earlier ad, so the map
        // size does not grow.
        if (!TextUtils.isEmpty(key) && mInterstitialAd != null) {
            mInterstitialAdMap.put(key, mInterstitialAd);
        }
    }

    public void removeInterstitialAdMap(String key){
        if (!TextUtils.isEmpty(key)){
            mInterstitialAdMap.remove(key);
        }
    }

    public void putRewardedAdMap(String key,RewardedAd mRewardedVideo) {
        if (!TextUtils.isEmpty(key) && mRewardedVideo != null) {
            mRewardedAdMap.put(key, mRewardedVideo);
        }
    }

    public void removeRewardedAdMap(String key) {
        if (!TextUtils.isEmpty(key)){
            mRewardedAdMap.remove(key);
        }
    }

    public void putAdViewMap(String key, AdView mAdView) {
        if (!TextUtils.isEmpty(key) && mAdView != null) {
            mAdViewMap.put(key, mAdView);
        }
    }

    public void removeAdViewMap(String key) {
        if (!TextUtils.isEmpty(key)) {
            mAdViewMap.remove(key);
        }
    }

    /**
     * Event hooks with empty bodies here; the listener classes and the show, hide and close
     * methods route every outcome to them by cbName, passing SDK error codes or the negative codes
     * above to onError.
     */
    public void onLoaded(String name) {

    }

    public void onError(String name, int code) {

    }

    public void onOpened(String name) {

    }

    public void onOpened(String name, String type, String network) {

    }

    public void onClosed(String name) {

    }

    public void onDisplayed(String adName) {

    }

    public void onClicked(String adName) {

    }

}
