/*
 * Checks two rules of AnalyticsManager. GameAnalytics events are logged only when both a game key
 * and a secret were given, and a purchase amount in cents reaches AppsFlyer as a decimal price.
 */
package com.seldalia.unitysdk.Manager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;
import com.gameanalytics.sdk.GameAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void gameAnalyticsNeedsKeyAndSecret() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AnalyticsManager withoutSecret = new AnalyticsManager(activity);
        // With an empty secret here, and with an empty key below, the event must produce no
        // GameAnalytics line at all.
        withoutSecret.initGameAnalytics("key", "");
        withoutSecret.logEvent("level_up", null, null);
        AnalyticsManager withoutKey = new AnalyticsManager(activity);
        withoutKey.initGameAnalytics("", "secret");
        withoutKey.logEvent("level_up", null, null);
        assertTrue(ShadowLog.getLogsForTag(GameAnalytics.TAG).isEmpty());
    }

    @Test
    public void purchaseRevenueKeepsTheCents() {
        AppsFlyerLib.getInstance().setDebugLog(true);
        AnalyticsManager analytics = new AnalyticsManager(Robolectric.buildActivity(Activity.class).get());
        analytics.initAppsFlyer("dev-key", "public-key", "");
        // An amount of 199 cents reaches AppsFlyer's in-app validation as 1.99, next to the
        // product id gems.
        analytics.logPurchase("gems", 199, "order-1", "inapp", "", "", "", "");
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyer_5.4.3")) logged.add(item.msg);
        assertTrue(logged.toString(), logged.contains("Validate in app called with parameters:  1.99 gems"));
    }
}
