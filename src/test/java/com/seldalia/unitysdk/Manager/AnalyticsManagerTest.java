package com.seldalia.unitysdk.Manager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gameanalytics.sdk.GameAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void gameAnalyticsNeedsKeyAndSecret() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AnalyticsManager withoutSecret = new AnalyticsManager(activity);
        withoutSecret.initGameAnalytics("key", "");
        withoutSecret.logEvent("level_up", null, null);
        AnalyticsManager withoutKey = new AnalyticsManager(activity);
        withoutKey.initGameAnalytics("", "secret");
        withoutKey.logEvent("level_up", null, null);
        assertTrue(ShadowLog.getLogsForTag(GameAnalytics.TAG).isEmpty());
    }
}
