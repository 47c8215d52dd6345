/*
 * Exercises MainActivity as the Unity game would, by calling its public bridge methods and reading
 * each reply from the UnityPlayer log as "Bridge.<method>: <json>". Each reply carries code,
 * payload and unionId. A load mints a unionId that later show, hide and close calls must pass
 * back. Ad results and delayed errors are posted to the main looper, so received, frames and
 * assertLogged let the looper or clock run before reading. The field helper reaches the private
 * Play68SdkManager and AdMobManager to inject a handler or an error.
 */
package com.seldalia.unitysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.appsflyer.AppsFlyerLib;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.seldalia.unitysdk.Admob.AdMobManager;
import com.seldalia.unitysdk.Interface.CustomLogEventHandler;
import com.seldalia.unitysdk.Manager.Play68SdkManager;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bridge's jobs as the game calls them, read from what the game receives and what each
 * stand-in logs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class MainActivityTest {
    private MainActivity game;

    @Before
    public void start() {
        // AppsFlyer's debug log is switched on before the activity is built, because the open and
        // level_up checks read AppsFlyer lines under the AppsFlyer_5.4.3 tag.
        AppsFlyerLib.getInstance().setDebugLog(true);
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        game.setUnityObjectName("Bridge");
    }

    @Test
    public void startSendsToTheNamedObject() throws Exception {
        // Showing with an empty unionId, before anything was loaded, is refused with -6. The
        // payload is still echoed and the unionId comes back empty.
        game.showInterstitialAd("OnShown", "p", "");
        JSONObject message = received("OnShown");
        assertEquals(-6, message.getInt("code"));
        assertEquals("p", message.getString("payload"));
        assertEquals("", message.getString("unionId"));
    }

    @Test
    public void interstitialLoadsAndShowsOnce() throws Exception {
        game.getInterstitialAd("OnLoaded", "p1", "unit");
        JSONObject loaded = received("OnLoaded");
        assertEquals(0, loaded.getInt("code"));
        assertEquals("p1", loaded.getString("payload"));
        String unionId = loaded.getString("unionId");
        // A successful load returns a fresh 32-character alphanumeric unionId, which the game must
        // keep in order to show this ad.
        assertTrue(unionId.matches("[a-zA-Z0-9]{32}"));
        // Loading an ad must not open the mediation test suite.
        assertTrue(ShadowLog.getLogsForTag(MediationTestSuite.TAG).isEmpty());

        game.showInterstitialAd("OnShown", "p2", unionId);
        assertEquals(0, received("OnShown").getInt("code"));
        // The same unionId cannot be shown twice: the first show returns 0 and the second -5. An
        // empty ad unit id on load gives -4.
        game.showInterstitialAd("OnShown", "p3", unionId);
        assertEquals(-5, received("OnShown").getInt("code"));
        game.getInterstitialAd("OnLoaded", "p4", "");
        assertEquals(-4, received("OnLoaded").getInt("code"));
    }

    @Test
    public void rewardedLoadsAndShows() throws Exception {
        game.getRewardedAd("OnLoaded", "p1", "unit");
        JSONObject loaded = received("OnLoaded");
        assertEquals(0, loaded.getInt("code"));
        game.showRewardedAd("OnShown", "p2", loaded.getString("unionId"));
        JSONObject shown = received("OnShown");
        assertEquals(0, shown.getInt("code"));
        assertEquals("p2", shown.getString("payload"));
    }

    @Test
    public void bannerShowsHidesAndCloses() throws Exception {
        game.getBannerAd("OnBanner", "p", "unit");
        JSONObject loaded = received("OnBanner");
        assertEquals(0, loaded.getInt("code"));
        String unionId = loaded.getString("unionId");

        // The position string "b:top:30" becomes top gravity, centred horizontally, with a top
        // margin of 30.
        game.showBannerAd("OnBanner", "p", unionId, "b:top:30");
        assertEquals(0, received("OnBanner").getInt("code"));
        AdView banner = findInContent(AdView.class);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(30, params.topMargin);

        game.hideBannerAd("OnBanner", "p", unionId);
        assertEquals(0, received("OnBanner").getInt("code"));
        // Hiding detaches the banner view from the content but keeps the unionId usable. A second
        // hide of an already hidden banner returns -7.
        assertNull(banner.getParent());
        game.hideBannerAd("OnBanner", "p", unionId);
        assertEquals(-7, received("OnBanner").getInt("code"));

        game.showBannerAd("OnBanner", "p", unionId, "b:bottom:-20");
        assertEquals(0, received("OnBanner").getInt("code"));
        params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        // For "b:bottom:-20" the sign is dropped: the banner sits at the bottom with a bottom
        // margin of 20, not -20.
        assertEquals(20, params.bottomMargin);

        game.closeBannerAd("OnBanner", "p", unionId);
        assertEquals(0, received("OnBanner").getInt("code"));
        // Closing also detaches the view, but unlike hiding it ends the unionId, so a later show
        // returns -5.
        assertNull(banner.getParent());
        game.showBannerAd("OnBanner", "p", unionId, "b:top:30");
        assertEquals(-5, received("OnBanner").getInt("code"));
    }

    @Test
    public void adCapRefusesLoadsOnceTheCapIsStored() throws Exception {
        // With a cap of 1, a second interstitial load is refused with -99, while a rewarded load
        // still succeeds, so the cap stored here does not stop the other ad kind.
        game.setAdNumMax("1");
        game.getInterstitialAd("OnLoaded", "p", "unit");
        assertEquals(0, received("OnLoaded").getInt("code"));
        game.getInterstitialAd("OnLoaded", "p", "unit");
        assertEquals(-99, received("OnLoaded").getInt("code"));
        game.getRewardedAd("OnLoaded", "p", "unit");
        assertEquals(0, received("OnLoaded").getInt("code"));
    }

    @Test
    public void testSuiteOpensWithTheTestDevice() {
        game.loadTestSuite("DEVICE-1");
        frames();
        assertEquals("opened, test devices: [DEVICE-1]", ShadowLog.getLogsForTag(MediationTestSuite.TAG).get(0).msg);
    }

    @Test
    public void sdkErrorZeroReachesTheGameAsMinusTen() throws Exception {
        Play68SdkManager manager = (Play68SdkManager) field(game, "mPlay68SdkManager");
        // A callback entry is registered directly to mint a unionId, and AdMobManager then reports
        // error 0 for it. The game receives -10, so a raw SDK code of 0 is not passed on as
        // success.
        String unionId = manager.putCallbackDataMap(null, "OnLoaded", "p");
        ((AdMobManager) field(manager, "mAdMobManager")).onError(unionId, 0);
        assertEquals(-10, received("OnLoaded").getInt("code"));
    }

    @Test
    public void googlePlayLoginSendsTheAccount() throws Exception {
        game.googlePlayLogin("OnLogin", "p");
        // Login starts Google's sign-in screen for a result with request code 100 and shows a
        // spinner in the content view until the result returns.
        ShadowActivity.IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(100, signIn.requestCode);
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.intent.getAction());
        ProgressBar spinner = findInContent(ProgressBar.class);
        assertEquals(View.VISIBLE, spinner.getVisibility());

        // The result extras hold the account's id, displayName and photoUrl, which reach the game
        // as id, name and avatar, and the spinner is hidden again.
        shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("id", "u1")
                .putExtra("displayName", "Ann").putExtra("photoUrl", "https://example.com/a.png"));
        JSONObject message = received("OnLogin");
        assertEquals(0, message.getInt("code"));
        assertEquals("p", message.getString("payload"));
        assertEquals("u1", message.getString("id"));
        assertEquals("Ann", message.getString("name"));
        assertEquals("https://example.com/a.png", message.getString("avatar"));
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void googlePlayLoginWithoutNameOrPhoto() throws Exception {
        game.googlePlayLogin("OnLogin", "p");
        Intent signIn = shadowOf(game).getNextStartedActivityForResult().intent;
        shadowOf(game).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("id", "u1"));
        JSONObject message = received("OnLogin");
        // Without a display name the id is used as the name, and without a photo the avatar is
        // empty.
        assertEquals("u1", message.getString("name"));
        assertEquals("", message.getString("avatar"));
    }

    @Test
    public void googlePlayLoginCancelledOrFailed() throws Exception {
        // Each status is paired with the toast it must show. The game receives the status itself
        // as its code, with an empty id and name.
        int[] statuses = {12501, 12500};
        int[] toasts = {R.string.user_cancel_login, R.string.please_install_google_play};
        for (int i = 0; i < statuses.length; i++) {
            game.googlePlayLogin("OnLogin", "p");
            Intent signIn = shadowOf(game).getNextStartedActivityForResult().intent;
            // The first pass returns no data at all, yet the game still receives 12501 and the
            // cancel toast, so a cancel with a null intent is treated as 12501.
            Intent result = i == 0 ? null : new Intent().putExtra("statusCode", statuses[i]);
            shadowOf(game).receiveResult(signIn, Activity.RESULT_CANCELED, result);
            JSONObject message = received("OnLogin");
            assertEquals(statuses[i], message.getInt("code"));
            assertEquals("", message.getString("id"));
            assertEquals("", message.getString("name"));
            assertEquals(game.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void startSendsOpenToEveryBackend() throws Exception {
        // Creating the activity in start is enough to send open to Firebase Analytics, the
        // Facebook logger, GameAnalytics and AppsFlyer; no bridge call is made here.
        frames();
        assertLogged("FirebaseAnalytics", "logEvent: open");
        assertLogged("AppEventsLogger", "logEvent: open");
        assertLogged("GameAnalytics", "design open");
        assertLogged("AppsFlyer_5.4.3", "sendTrackingWithEvent: open");
    }

    @Test
    public void logEventReachesEveryBackendAndTheCustomHandler() throws Exception {
        final List<String> custom = new ArrayList<>();
        ((Play68SdkManager) field(game, "mPlay68SdkManager")).setCustomLogEventHandler(new CustomLogEventHandler() {
            @Override
            public void logEvent(String eventName, String paramName, String paramValue) {
                custom.addAll(Arrays.asList(eventName, paramName, paramValue));
            }
        });
        game.logEvent("level_up");
        frames();
        assertLogged("FirebaseAnalytics", "logEvent: level_up");
        assertLogged("AppEventsLogger", "logEvent: level_up");
        assertLogged("GameAnalytics", "design level_up");
        assertLogged("AppsFlyer_5.4.3", "sendTrackingWithEvent: level_up");
        // The one-argument logEvent passes the event name alone, so the custom handler receives
        // null for both the parameter name and the value.
        assertEquals(Arrays.asList("level_up", null, null), custom);
    }

    @Test
    public void localeAndCountryFollowTheConfiguration() {
        // Under en-rUS the locale is language_COUNTRY and the country code is the country in lower
        // case, "us". Under fr-rFR they become fr_FR and fr.
        assertEquals("en_US", game.getLocale());
        assertEquals("us", game.getCountryCode());
        RuntimeEnvironment.setQualifiers("fr-rFR");
        MainActivity french = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("fr_FR", french.getLocale());
        assertEquals("fr", french.getCountryCode());
    }

    /** Lets the main looper run past the 3 s that an error waits. */
    private static void frames() {
        // Advancing the looper clock by 3 s also runs every task posted with a delay up to that
        // point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The last message that the game received, by the method it was sent to. */
    private static JSONObject received(String method) throws Exception {
        frames();
        // Only the last UnityPlayer line counts, so each check must read its reply before the next
        // bridge call is made.
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag(UnityPlayer.TAG);
        String last = messages.get(messages.size() - 1).msg;
        String to = "Bridge." + method + ": ";
        assertTrue(last, last.startsWith(to));
        return new JSONObject(last.substring(to.length()));
    }

    /** Waits up to 10 s, as AppsFlyer tracks on a thread of its own. */
    private static void assertLogged(String tag, String text) throws InterruptedException {
        // Polls every 50 ms up to 200 times, about 10 s in all. The list is copied on each pass
        // because another thread may add lines while it is being read.
        for (int wait = 0; wait < 200; wait++) {
            for (ShadowLog.LogItem item : new ArrayList<>(ShadowLog.getLogsForTag(tag))) {
                if (item.msg.contains(text)) return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(tag + " did not log " + text);
    }

    private <T extends View> T findInContent(Class<T> type) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Scans from the last child back, so the most recently added view of the given type is
        // found first.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the content");
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
