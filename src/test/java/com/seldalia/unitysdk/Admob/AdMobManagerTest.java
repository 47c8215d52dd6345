/*
 * Checks that an AdMobManager built with an empty third argument still attaches the given test
 * device to every request. It loads one interstitial, one rewarded and one banner, lets the main
 * looper run, then reads both the onLoaded calls and the AdMob log lines.
 */
package com.seldalia.unitysdk.Admob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMobManagerTest {

    @Test
    public void withoutAnAppIdEveryAdLoadsWithTheTestDevice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> loaded = new ArrayList<>();
        // The anonymous subclass overrides onLoaded so the test can record which names finished
        // loading, and in what order.
        AdMobManager manager = new AdMobManager(activity, new AdMaxNum(), "", "DEVICE-1") {
            @Override
            public void onLoaded(String name) {
                loaded.add(name);
            }
        };
        manager.loadInterstitialAdV3("i", "unit");
        manager.loadRewardedVideoAdV3("r", "unit");
        manager.loadBannerAdV3("b", "unit");
        // The ads post their load results to the main looper, so without this idle the list would
        // still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("i", "r", "b"), loaded);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MobileAds.TAG)) logged.add(item.msg);
        assertEquals(Arrays.asList("interstitial loaded: unit, test devices: [DEVICE-1]",
                "rewarded loaded: unit, test devices: [DEVICE-1]",
                "banner loaded: unit, test devices: [DEVICE-1]"), logged);
    }
}
