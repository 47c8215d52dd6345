/*
 * Fans app events and purchases out to Facebook, Firebase, GameAnalytics and AppsFlyer. Each init
 * method sets up one backend and logs an "open" event. logEvent and logPurchase then report only
 * to backends whose logger is non-null or whose init flag is set, so an event sent to a backend
 * before or without its init is dropped for that backend. AppsFlyer init also stores the public
 * key that decides, per purchase, between validated and plain purchase tracking. It also copies a
 * referrer id from conversion data into Play68SdkManager.entryPointData.
 */
package com.seldalia.unitysdk.Manager;

import android.app.Activity;
import android.text.TextUtils;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.gameanalytics.sdk.GameAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.seldalia.unitysdk.Lib.Util;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {
    private Activity mActivity;
    /**
     * Set only after both AppsFlyer init and startTracking have been called; it gates every
     * AppsFlyer call in logEvent and logPurchase.
     */
    private Boolean mAppsFlyerInit = false;

    private FirebaseAnalytics mFireBaseAnalytics;
    private AppEventsLogger mAppEventsLogger;

    /**
     * Set only when both GameAnalytics credentials were non-empty and initialization ran.
     */
    private Boolean mGameAnalyticsInit = false;

    /**
     * True once initAppsFlyer has received a non-empty one-link id, or whenever
     * setAppsFlyerOneLink sets it.
     */
    private boolean mAppsFlyerOneLink = false;
    /**
     * Stored by initAppsFlyer; a null or empty value makes logPurchase send a plain purchase event
     * instead of requesting validation.
     */
    private String publicKey;

    AnalyticsManager(Activity activity) {
        mActivity = activity;
    }
    void initFacebookAnalytics() {
        mAppEventsLogger = AppEventsLogger.newLogger(mActivity);
        mAppEventsLogger.logEvent("open");
    }

    void initFireBaseAnalytics() {
        mFireBaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        mFireBaseAnalytics.logEvent("open", null);
    }

    void initGameAnalytics(final String gameKey, final String gameSecret) {

        // Both credentials must be non-empty; otherwise GameAnalytics stays off and later events
        // and purchases skip it.
        if (gameKey.equals("") || gameSecret.equals("")) {
            Util.log("require gameKey and gameSecret");
            return;
        }
        GameAnalytics.setEnabledInfoLog(true);
        GameAnalytics.setEnabledVerboseLog(true);
        GameAnalytics.initializeWithGameKey(mActivity, gameKey, gameSecret);
        mGameAnalyticsInit = true;
        GameAnalytics.addDesignEventWithEventId("open");
    }

    void initAppsFlyer(final String devKey, String publicKey, String oneLinkId) {
        this.publicKey = publicKey;
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Only the af_referrer_customer_id key is copied out, and only when its value is
                // non-empty; every key and value is logged.
                for (String attrName : conversionData.keySet()) {
                    if (attrName.equals("af_referrer_customer_id")) {
                        String entryPointData = (String)conversionData.get(attrName);
                        if (!TextUtils.isEmpty(entryPointData)) {
                            Play68SdkManager.entryPointData = entryPointData;
                        }
                    }
                    Util.log("conversionData: " + attrName + " = " + conversionData.get(attrName));
                }


            }

            @Override
            public void onConversionDataFail(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet())
                    Util.log("attributionData: " + attrName + " = " + attributionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };

        // init registers the dev key and the conversion listener before startTracking is called on
        // the application.
        AppsFlyerLib.getInstance().init(devKey, conversionListener, mActivity.getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(mActivity.getApplication());

        // A null or empty oneLinkId leaves one-link off. setAppsFlyerOneLink can still change the
        // flag later.
        if (!TextUtils.isEmpty(oneLinkId)) {
            AppsFlyerLib.getInstance().setAppInviteOneLink(oneLinkId);
            mAppsFlyerOneLink = true;
        }
        mAppsFlyerInit = true;

        AppsFlyerLib.getInstance().trackEvent(mActivity.getApplicationContext(), "open", null);

    }

    boolean appsFlyerOneLink() {
        return mAppsFlyerOneLink;
    }

    void setAppsFlyerOneLink(boolean appsFlyerOneLink) {
        mAppsFlyerOneLink = appsFlyerOneLink;
    }

    /**
     * Forwards only the event name to each active backend, so Firebase receives no parameter
     * bundle and AppsFlyer no values map.
     */
    public void logEvent(final String eventName, final String jsonParamsStr, final String sdkNames) {

        if (mFireBaseAnalytics != null) {
            mFireBaseAnalytics.logEvent(eventName, null);
        }

        if (mAppEventsLogger != null) {
            mAppEventsLogger.logEvent(eventName);
        }

        if (mGameAnalyticsInit) {
            GameAnalytics.addDesignEventWithEventId(eventName);
        }

        if (mAppsFlyerInit) {
            AppsFlyerLib.getInstance().trackEvent(mActivity, eventName, null);
        }
    }

    /**
     * currency is an amount in hundredths: 199 is reported to AppsFlyer as 1.99, while
     * GameAnalytics receives the raw integer 199.
     */
    void logPurchase(String productID, int currency, String orderID, String cartType, String developerPayload, String payload, final String purchaseSignature, final String originalJson) {

        if (mGameAnalyticsInit) {
            GameAnalytics.addBusinessEventWithCurrency(productID, currency, orderID, cartType, developerPayload, payload, purchaseSignature, originalJson);
        }

        if (mAppsFlyerInit) {
            if (publicKey != null && !publicKey.isEmpty()) {
                // The validator listener is registered before the validation call so its callbacks
                // have a receiver; on failure it also tracks a validate_inapp_failure event.
                AppsFlyerLib.getInstance().registerValidatorListener(mActivity, new AppsFlyerInAppPurchaseValidatorListener() {
                    @Override
                    public void onValidateInApp() {
                        Util.log("Purchase validated successfully");
                    }

                    @Override
                    public void onValidateInAppFailure(String error) {
                        AppsFlyerLib.getInstance().trackEvent(mActivity.getApplicationContext(), "validate_inapp_failure", null);
                        Util.log("onValidateInAppFailure called:" + error);
                    }
                });

                AppsFlyerLib.getInstance().validateAndTrackInAppPurchase(mActivity.getApplicationContext(), publicKey, originalJson, payload, String.valueOf(currency/100.0),
                        productID, null);
            } else {
                // Without a public key the purchase is tracked directly, with revenue
                // currency/100.0 and the cart type and order id attached.
                Map<String, Object> afParams = new HashMap<String, Object>();
                afParams.put(AFInAppEventParameterName.REVENUE, currency/100.0);
                afParams.put(AFInAppEventParameterName.CONTENT_TYPE, cartType);
                afParams.put(AFInAppEventParameterName.CONTENT_ID, orderID);
                afParams.put(AFInAppEventParameterName.CURRENCY, productID);
                AppsFlyerLib.getInstance().trackEvent(mActivity.getApplicationContext(), AFInAppEventType.PURCHASE, afParams);
            }


        }
    }
}
