/*
 * Bundles ads, analytics and Google Play login for a Unity game behind one object tied to an
 * Activity, with callers identified by cbName strings. The constructor sets up analytics from
 * string resources and then an AdMobManager subclass. That subclass funnels load, close and error
 * events into adCallback, which passes a result code and the cbName to the registered
 * AdCallbackInterface. Ad load and show requests are posted to the UI thread. Login takes two
 * steps: googlePlayLogin records the callback name and shows a progress bar, and onActivityResult
 * later delivers the user data and hides the bar.
 */
package com.seldalia.unitysdk.Manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.seldalia.unitysdk.Admob.AdMaxNum;
import com.seldalia.unitysdk.Admob.AdMobManager;
import com.seldalia.unitysdk.Admob.IInterstitialAdCallback;
import com.seldalia.unitysdk.Admob.IRewardedVideoAdCallback;
import com.seldalia.unitysdk.Class.DataClass.UnityCallbackData;
import com.seldalia.unitysdk.Class.DataClass.UserData;
import com.seldalia.unitysdk.Class.ProgressBar;
import com.seldalia.unitysdk.Interface.AdCallbackInterface;
import com.seldalia.unitysdk.Interface.CustomLogEventHandler;
import com.seldalia.unitysdk.Interface.LoginCallbackInterface;
import com.seldalia.unitysdk.Lib.Util;
import com.seldalia.unitysdk.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Play68SdkManager {

    private ProgressBar mProgressBar;
    private Activity mActivity;
    private AnalyticsManager mAnalyticsManager;
    private AdMobManager mAdMobManager;
    private AdMaxNum mAdMaxNum;
    private CustomLogEventHandler mCustomLogEventHandler = null;
    /**
     * Pending callback data keyed by callback id; an entry stays until removeCallbackDataMap is
     * called with its id.
     */
    private Map<String, UnityCallbackData> mCallbackDataMap = new HashMap<>();
    private AdCallbackInterface mAdCallbackInterface;
    private LoginCallbackInterface mLoginCallbackInterface;
    static String entryPointData = "";
    private GooglePlayLoginManager mGooglePlayLoginManager;
    private String mGooglePlayLoginCbName;

    /**
     * Order matters: mAdMaxNum must exist before initAdMobManager, which passes it to the
     * AdMobManager constructor.
     */
    public Play68SdkManager(Activity activity) {
        mActivity = activity;
        mAdMaxNum = new AdMaxNum();
        initAnalyticsManager();
        initAdMobManager();
        Util.DISABLED_LOG = false;
    }


    public void setAdCallbackInterface(AdCallbackInterface adCallbackInterface) {
        mAdCallbackInterface = adCallbackInterface;
    }

    public void setCustomLogEventHandler(CustomLogEventHandler eventHandler) {
        mCustomLogEventHandler = eventHandler;
    }

    public void setLoginCallbackInterface(LoginCallbackInterface loginCallbackInterface) {
        mLoginCallbackInterface = loginCallbackInterface;
    }

    /**
     * Applies one limit to all three ad kinds at once, changing the same AdMaxNum instance that
     * was given to AdMobManager.
     */
    public void setAdMaxNum(int number) {
        mAdMaxNum.setInterstitialAdMaxNum(number);
        mAdMaxNum.setRewardedAdMaxNum(number);
        mAdMaxNum.setAdViewMaxNum(number);
    }

    private void initAnalyticsManager() {
        mAnalyticsManager = new AnalyticsManager(mActivity);
        mAnalyticsManager.initFireBaseAnalytics();

        mAnalyticsManager.initFacebookAnalytics();

        String devKey = mActivity.getString(R.string.app_flyer_dev_key);
        String pk = mActivity.getString(R.string.app_flyer_pk);
        String oneId = mActivity.getString(R.string.app_flyer_oneid);
        // AppsFlyer starts only when a dev key is configured; pk and oneId are passed as they are,
        // even if empty.
        if (!TextUtils.isEmpty(devKey))
            mAnalyticsManager.initAppsFlyer(devKey, pk, oneId);

        String gameKey = mActivity.getString(R.string.ga_game_key);
        String gameSecret = mActivity.getString(R.string.ga_game_secret);
        // GameAnalytics is skipped when the game key resource is empty, whatever the secret holds.
        if (!TextUtils.isEmpty(gameKey))
            mAnalyticsManager.initGameAnalytics(gameKey, gameSecret);
    }

    private void initAdMobManager() {
        String appId = mActivity.getString(R.string.gms_ads_application_id);
        String testDeviceId = mActivity.getString(R.string.gms_ads_test_device_id);
        mAdMobManager = new AdMobManager(mActivity, mAdMaxNum, appId, testDeviceId) {

            @Override
            public void onError(String cbName, final int code) {
                // Code 0 is what success paths report, so an error reported with 0 is remapped;
                // for example, onError(cb, 0) reaches the callback as -10, while onError(cb, 3)
                // stays 3.
                final int fCode = code == 0 ? -10 : code;
                // The Handler binds to the calling thread's Looper, and the error is delivered
                // 3000 ms later on that thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adCallback(fCode, cbName);
                    }
                }, 3000);
            }

            @Override
            public void onLoaded(String cbName) {
                // Load and close both report 0, so a callback cannot tell them apart by code
                // alone.
                adCallback(0, cbName);
            }

            @Override
            public void onClosed(String cbName) {
                adCallback(0, cbName);
            }
        };
    }

    /**
     * Only the Google Play request code is handled, and it is ignored if googlePlayLogin was never
     * called.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == GooglePlayLoginManager.REQUEST_CODE) {
            if (mGooglePlayLoginManager == null) {
                return;
            }
            UserData userData = mGooglePlayLoginManager.handleActivityResult(requestCode, resultCode, data);
            // The result code is read from the login manager after handleActivityResult has run,
            // and the callback is skipped if no listener or callback name is set.
            if (mLoginCallbackInterface != null && mGooglePlayLoginCbName != null) {
                mLoginCallbackInterface.onCallback(mGooglePlayLoginManager.RESULT_CODE, mGooglePlayLoginCbName, userData);
            }
            // The progress bar is finished even when no callback was delivered.
            if (mProgressBar != null) {
                mProgressBar.finishProgressBar();
            }
        }
    }

    /**
     * A null or empty id is replaced by a random 32-character one, and the id actually used is
     * returned so the caller can look the entry up later; reusing an id overwrites its earlier
     * entry.
     */
    public String putCallbackDataMap(String cbId, String cbName, String cbData) {
        if (TextUtils.isEmpty(cbId)) {
            cbId = Util.randString(32);
        }
        mCallbackDataMap.put(cbId, new UnityCallbackData(cbName, cbData));
        return cbId;
    }

    public UnityCallbackData getCallbackDataMap(String cbId) {
        return mCallbackDataMap.get(cbId);
    }

    public void removeCallbackDataMap(String cbId) {
        mCallbackDataMap.remove(cbId);
    }

    /**
     * Each call replaces the previous login manager, callback name and progress bar; the result
     * arrives later through onActivityResult.
     */
    public void googlePlayLogin(String cbName) {
        mGooglePlayLoginCbName = cbName;
        mGooglePlayLoginManager = new GooglePlayLoginManager(mActivity, "");
        mProgressBar = new ProgressBar(mActivity);
        mProgressBar.startProgressBar();
    }

    /**
     * Loading is posted to the UI thread, and the request is dropped if the ad manager is null.
     */
    public void getInterstitialAdAsyncV3(final String cbName, final String placementId) {

        // This will run on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdMobManager != null) {
                    mAdMobManager.loadInterstitialAdV3(cbName, placementId);
                }
            }
        });
    }

    public void getRewardedVideoAsyncV3(final String cbName, final String placementId) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdMobManager.loadRewardedVideoAdV3(cbName, placementId);
            }
        });
    }

    /**
     * The ad type is chosen by matching name against each callback interface's name constant; any
     * other name does nothing.
     */
    public void showAsyncV3(final String cbName, final String name) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (name.equals(IInterstitialAdCallback.name)) {
                    if (mAdMobManager != null) {
                        mAdMobManager.showInterstitialAdV3(cbName);
                    }
                } else if (name.equals(IRewardedVideoAdCallback.name)) {
                    if (mAdMobManager != null) {
                        mAdMobManager.showRewardedVideoAdV3(cbName);
                    }
                }
            }
        });
    }

    public void getBannerAsyncV3(final String cbName, final String placementId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdMobManager != null) {
                    mAdMobManager.loadBannerAdV3(cbName, placementId);
                }
            }
        });
    }

    public void showBannerAsyncV3(final String cbName, final String position) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdMobManager != null) {
                    mAdMobManager.showBannerAdV3(cbName, position);
                }
            }
        });
    }

    public void hideBannerAsyncV3(final String cbName) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdMobManager != null) {
                    mAdMobManager.hideBannerAdV3(cbName);
                }
            }
        });
    }

    public void closeBannerAsyncV3(final String cbName) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdMobManager != null) {
                    mAdMobManager.closeBannerAdV3(cbName);
                }
            }
        });
    }

    public void logEvent(String eventName, String paramName, String paramValue) {
        if (mAnalyticsManager != null) {
            mAnalyticsManager.logEvent(eventName, paramName, paramValue);
        }

        if (mCustomLogEventHandler != null) {
            mCustomLogEventHandler.logEvent(eventName, paramName, paramValue);
        }
    }

    /**
     * Events are dropped silently when no AdCallbackInterface has been set.
     */
    private void adCallback(int adCode, String cbName) {
        if (mAdCallbackInterface != null) {
            mAdCallbackInterface.onCallback(adCode, cbName);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Util.log("Play68SdkManager finalize");
    }


    /**
     * Empty ad unit ids are ignored.
     */
    public void loadTestSuite(String adUnitId) {
        if (mAdMobManager != null && !TextUtils.isEmpty(adUnitId)) {
            mAdMobManager.forceLoadTestSuite(adUnitId);
        }
    }


    /**
     * Formats as lowercase language, underscore, uppercase country; for example, language "en" and
     * country "us" give "en_US", and a locale without a country gives "en_".
     */
    public String getLocale() {
        Locale locale = mActivity.getResources().getConfiguration().locale;
        return locale.getLanguage().toLowerCase() + "_" + locale.getCountry().toUpperCase();
    }

    //获取当前区域的国家代码
    public String getCountryCode() {
        // For a United States locale this returns "us"; a locale without a country returns an
        // empty string.
        return mActivity.getResources().getConfiguration().locale.getCountry().toLowerCase();
    }


}
