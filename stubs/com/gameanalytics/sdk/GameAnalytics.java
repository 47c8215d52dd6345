package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for GameAnalytics, an analytics service that is not rebuilt: with no server to send
 * to, each event is written to the log under the tag "GameAnalytics" while the info log is on.
 * Events before initializeWithGameKey are dropped.
 */
public class GameAnalytics {
    public static final String TAG = "GameAnalytics";
    private static boolean sInfoLog;
    private static boolean sVerboseLog;
    private static String sGameKey;

    public static void setEnabledInfoLog(boolean enabled) {
        sInfoLog = enabled;
    }

    public static void setEnabledVerboseLog(boolean enabled) {
        sVerboseLog = enabled;
    }

    public static void initializeWithGameKey(Activity activity, String gameKey, String gameSecret) {
        sGameKey = gameKey;
        if (sVerboseLog) Log.v(TAG, "initialized for game " + gameKey);
    }

    public static void addDesignEventWithEventId(String eventId) {
        record("design " + eventId);
    }

    public static void addBusinessEventWithCurrency(String productId, int amount, String orderId, String cartType,
                                                    String developerPayload, String payload, String signature,
                                                    String receipt) {
        record("business " + productId + " " + amount + " " + orderId + " " + cartType);
    }

    private static void record(String event) {
        if (sGameKey == null) return;
        if (sInfoLog) Log.i(TAG, event);
    }
}
