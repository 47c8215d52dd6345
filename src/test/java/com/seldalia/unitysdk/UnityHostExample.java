/*
 * Runs the whole bridge once, in order, as a game session would, and prints every log line to
 * standard output so the replies can be read. An interstitial is loaded and shown twice, and a
 * rewarded ad is loaded and shown. A banner is loaded, shown, hidden and closed, a Google sign-in
 * is completed, the test suite is opened and an event is logged. Each load reply's unionId is read
 * back from the last UnityPlayer line and passed to the calls that follow.
 */
package com.seldalia.unitysdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * The start: Robolectric hosts the bridge, and this does the game's part, calling the public
 * methods as the game's scripts would. Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // Sends Robolectric's log output to the console, which is how this run shows its results;
        // it asserts nothing.
        ShadowLog.stream = System.out;
        AppsFlyerLib.getInstance().setDebugLog(true);
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        game.setUnityObjectName("SdkBridge");
        game.setAdNumMax("3");

        game.getInterstitialAd("OnInterstitialLoaded", "level-1", "ca-app-pub-interstitial");
        String interstitial = unionIdOfLastMessage();
        game.showInterstitialAd("OnInterstitialShown", "level-1", interstitial);
        frames();
        // Showing the same unionId a second time is expected to be refused, as MainActivityTest
        // checks with -5.
        game.showInterstitialAd("OnInterstitialShown", "again", interstitial);
        frames();

        game.getRewardedAd("OnRewardedLoaded", "chest", "ca-app-pub-rewarded");
        String rewarded = unionIdOfLastMessage();
        game.showRewardedAd("OnRewardedShown", "chest", rewarded);
        frames();

        game.getBannerAd("OnBannerLoaded", "menu", "ca-app-pub-banner");
        String banner = unionIdOfLastMessage();
        game.showBannerAd("OnBannerShown", "menu", banner, "b:top:30");
        game.hideBannerAd("OnBannerHidden", "menu", banner);
        game.closeBannerAd("OnBannerClosed", "menu", banner);
        frames();

        game.googlePlayLogin("OnLogin", "login-1");
        frames();
        Intent signInScreen = shadowOf(game).getNextStartedActivityForResult().intent;
        shadowOf(game).receiveResult(signInScreen, Activity.RESULT_OK, new Intent()
                .putExtra("id", "player-1234").putExtra("displayName", "Player One")
                .putExtra("photoUrl", "https://example.com/avatar.png"));
        frames();

        game.loadTestSuite("TEST-DEVICE-ID");
        game.logEvent("level_up");
        frames();
        System.out.println("getLocale: " + game.getLocale() + ", getCountryCode: " + game.getCountryCode());

        // Takes the other activity through create, resume and pause so that its start-up and
        // session log lines appear in the same output.
        Robolectric.buildActivity(com.sky.game.MainActivity.class).create().resume().pause();
    }

    /** Lets the main looper run as the game's frames would, long enough for a delayed error. */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String unionIdOfLastMessage() throws Exception {
        frames();
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("UnityPlayer");
        String last = messages.get(messages.size() - 1).msg;
        // The JSON starts after the first ": " in the line, which follows the "Object.Method"
        // prefix.
        return new JSONObject(last.substring(last.indexOf(": ") + 2)).getString("unionId");
    }
}
