/*
 * Bridges calls from Unity scripts to an ad and login SDK manager and sends each result back to a
 * named Unity object as a JSON message. Every request or show method first stores the Unity
 * callback method name and payload in the manager under a unionId, then starts the asynchronous
 * SDK operation. The two callbacks installed in onCreate look up that stored entry by unionId,
 * build JSON with code, payload and unionId (and user fields for login), send it, and remove the
 * entry. setUnityObjectName should be called before any result arrives, because every message
 * targets the stored name.
 */
package com.seldalia.unitysdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.seldalia.unitysdk.Admob.IInterstitialAdCallback;
import com.seldalia.unitysdk.Admob.IRewardedVideoAdCallback;
import com.seldalia.unitysdk.Class.DataClass.UnityCallbackData;
import com.seldalia.unitysdk.Class.DataClass.UserData;
import com.seldalia.unitysdk.Interface.AdCallbackInterface;
import com.seldalia.unitysdk.Interface.LoginCallbackInterface;
import com.seldalia.unitysdk.Lib.Util;
import com.seldalia.unitysdk.Manager.GooglePlayLoginManager;
import com.seldalia.unitysdk.Manager.Play68SdkManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Created in onCreate and used by every public method, so none of them can run before
     * onCreate.
     */
    private Play68SdkManager mPlay68SdkManager;
    /**
     * GameObject that receives every UnitySendMessage call; it stays null until setUnityObjectName
     * runs.
     */
    private String mUnityObjectName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlay68SdkManager = new Play68SdkManager(UnityPlayer.currentActivity);
        mPlay68SdkManager.setAdCallbackInterface(new AdCallbackInterface() {
            @Override
            public void onCallback(int code, String unionId) {
                // An unknown unionId, one never stored or already removed, returns null, and the
                // callback is then dropped without any message.
                UnityCallbackData unityCallbackData = mPlay68SdkManager.getCallbackDataMap(unionId);
                if (unityCallbackData != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", code);
                        jsonObject.put("payload", unityCallbackData.getPayload());
                        jsonObject.put("unionId", unionId);
                    } catch (JSONException e) {
                        // The error is only printed, and whatever fields were already put are
                        // still sent below.
                        e.printStackTrace();
                    }
                    // The entry is removed only after sending, so a later callback with the same
                    // unionId finds nothing and is ignored until a show call stores it again.
                    UnitySendMessage(unityCallbackData.getUnityFuncName(), jsonObject.toString());
                    //移除callbackDataMap
                    mPlay68SdkManager.removeCallbackDataMap(unionId);
                }
            }
        });
        mPlay68SdkManager.setLoginCallbackInterface(new LoginCallbackInterface() {
            @Override
            public void onCallback(int code, String unionId, UserData userData) {
                UnityCallbackData unityCallbackData = mPlay68SdkManager.getCallbackDataMap(unionId);
                if (unityCallbackData == null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // A null user becomes an empty Google Play user, so a failed login still reports
                // code, payload and unionId, with empty id, name and avatar.
                if (userData == null) userData = new UserData("", "", "", GooglePlayLoginManager.LOGIN_TYPE);
                // For any other login type no field is put, so Unity receives "{}". The entry is
                // still removed afterwards.
                if (userData.getType().equals(GooglePlayLoginManager.LOGIN_TYPE)) {
                    try {
                        jsonObject.put("code", code);
                        jsonObject.put("payload", unityCallbackData.getPayload());
                        jsonObject.put("unionId", unionId);
                        jsonObject.put("id", userData.getId());
                        jsonObject.put("name", userData.getName());
                        jsonObject.put("avatar", userData.getAvatar());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                UnitySendMessage(unityCallbackData.getUnityFuncName(), jsonObject.toString());
                //移除callbackDataMap
                mPlay68SdkManager.removeCallbackDataMap(unionId);
            }
        });
    }

    /**
     * Sends to the stored object; unityFuncName is the method invoked on it, and json is its
     * single string argument.
     */
    private void UnitySendMessage(String unityFuncName, String json) {
        Util.log("UnitySendMessage: " + unityFuncName + " " + json);
        UnityPlayer.UnitySendMessage(mUnityObjectName, unityFuncName, json);
    }

    /**
     * Reports code -6 when a show, hide or close call has an empty unionId. Nothing was stored in
     * the map for this call, so there is nothing to remove.
     */
    private void UnityAdError(String unityFuncName, String payload) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", -6);
            jsonObject.put("payload", payload);
            jsonObject.put("unionId", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UnitySendMessage(unityFuncName, jsonObject.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the manager after the Unity base class handles it.
        mPlay68SdkManager.onActivityResult(requestCode, resultCode, data);
    }

    //设置接收unity消息的对象名
    public void setUnityObjectName(String name) {
        Util.log("setUnityObjectName: " + name);
        mUnityObjectName = name;
    }

    public void setAdNumMax(String num) {
        Util.log("setAdNumMax: " + num);
        // Integer.valueOf throws NumberFormatException on text that is not a number. Zero or
        // negative values are ignored: "3" sets a maximum of 3, while "0" keeps the previous
        // setting.
        int maxNum = Integer.valueOf(num);
        if (maxNum > 0) mPlay68SdkManager.setAdMaxNum(maxNum);
    }

    /**
     * 登录
     *
     * @param unityFuncName 回调的unity方法名
     * @param payload       透传字段
     */
    public void googlePlayLogin(String unityFuncName, String payload) {
        Util.log("googlePlayLogin: " + unityFuncName + " " + payload);
        // Passing null as the key gets a unionId back from the manager, and the login callback is
        // later matched by that same id.
        String unionId = mPlay68SdkManager.putCallbackDataMap(null, unityFuncName, payload);
        mPlay68SdkManager.googlePlayLogin(unionId);
    }

    /**
     * 请求插屏广告
     *
     * @param unityFuncName 回调的unity方法名
     * @param payload       透传字段
     * @param adId          广告id
     */
    public void getInterstitialAd(String unityFuncName, String payload, String adId) {
        Util.log("getInterstitialAd " + unityFuncName + " " + payload + " " + adId);
        // The new unionId reaches Unity in the callback JSON. Example: the request stores id X,
        // the callback sends {"unionId":"X",...} and removes X, then Unity calls
        // showInterstitialAd with "X", which stores X again for the show result.
        String unionId = mPlay68SdkManager.putCallbackDataMap(null, unityFuncName, payload);
        mPlay68SdkManager.getInterstitialAdAsyncV3(unionId, adId);
    }

    /**
     * 展示插屏广告
     *
     * @param unityFuncName 回调的unity方法名
     * @param payload       透传字段
     * @param unionId       广告的unionId，为空时回调错误
     */
    public void showInterstitialAd(String unityFuncName, String payload, String unionId) {
        Util.log("showInterstitialAd " + unityFuncName + " " + payload + " " + unionId);
        if (TextUtils.isEmpty(unionId)) {
            UnityAdError(unityFuncName, payload);
            return;
        }
        // Reuses the unionId from the request, replacing its entry so the show result goes to this
        // unityFuncName and payload.
        mPlay68SdkManager.putCallbackDataMap(unionId, unityFuncName, payload);
        // The interstitial callback name selects the ad kind to show; showRewardedAd passes the
        // rewarded-video name to the same manager method.
        mPlay68SdkManager.showAsyncV3(unionId, IInterstitialAdCallback.name);
    }

    /**
     * 请求激励广告
     *
     * @param unityFuncName 回调的unity方法名
     * @param payload       透传字段
     * @param adId          广告id
     */
    public void getRewardedAd(String unityFuncName, String payload, String adId) {
        Util.log("getRewardedAd " + unityFuncName + " " + payload + " " + adId);
        // Follows the same pattern as the interstitial request: a new unionId is stored here and
        // handed back to Unity for showRewardedAd.
        String unionId = mPlay68SdkManager.putCallbackDataMap(null, unityFuncName, payload);
        mPlay68SdkManager.getRewardedVideoAsyncV3(unionId, adId);
    }

    /**
     * 展示激励广告
     *
     * @param unityFuncName 回调的unity方法名
     * @param payload       透传字段
     * @param unionId       广告的unionId，为空时回调错误
     */
    public void showRewardedAd(String unityFuncName, String payload, String unionId) {
        Util.log("showRewardedAd " + unityFuncName + " " + payload + " " + unionId);
        if (TextUtils.isEmpty(unionId)) {
            UnityAdError(unityFuncName, payload);
            return;
        }
        mPlay68SdkManager.putCallbackDataMap(unionId, unityFuncName, payload);
        mPlay68SdkManager.showAsyncV3(unionId, IRewardedVideoAdCallback.name);
    }

    /**
     * 请求bannerAd
     *
     * @param unityFuncName 回调的unity方法名
     * @param payload       透传字段
     * @param adId          广告id
     */
    public void getBannerAd(String unityFuncName, String payload, String adId) {
        Util.log("getBannerAd " + unityFuncName + " " + payload + " " + adId);
        // A new unionId is stored for the banner request; Unity passes it back to the show, hide
        // and close methods.
        String unionId = mPlay68SdkManager.putCallbackDataMap(null, unityFuncName, payload);
        mPlay68SdkManager.getBannerAsyncV3(unionId, adId);
    }

    /**
     * 展示bannerAd
     *
     * @param unityFuncName 回调的unity方法名
     * @param payload       透传字段
     * @param unionId       广告的unionId，为空时回调错误
     * @param position      banner位置
     */
    public void showBannerAd(String unityFuncName, String payload, String unionId, String position) {
        Util.log("showBannerAd " + unityFuncName + " " + payload + " " + unionId + " " + position);
        if (TextUtils.isEmpty(unionId)) {
            UnityAdError(unityFuncName, payload);
            return;
        }
        mPlay68SdkManager.putCallbackDataMap(unionId, unityFuncName, payload);
        // The position string goes to the manager unchanged, with no check here.
        mPlay68SdkManager.showBannerAsyncV3(unionId, position);
    }

    /**
     * 隐藏bannerAd
     *
     * @param unityFuncName 回调的unity方法名
     * @param payload       透传字段
     * @param unionId       广告的unionId，为空时回调错误
     */
    public void hideBannerAd(String unityFuncName, String payload, String unionId) {
        Util.log("hideBannerAd " + unityFuncName + " " + payload + " " + unionId);
        if (TextUtils.isEmpty(unionId)) {
            UnityAdError(unityFuncName, payload);
            return;
        }
        mPlay68SdkManager.putCallbackDataMap(unionId, unityFuncName, payload);
        // Hiding keeps the same unionId, so a later show or close call can still refer to this
        // banner.
        mPlay68SdkManager.hideBannerAsyncV3(unionId);
    }

    /**
     * 关闭bannerAd
     *
     * @param unityFuncName 回调的unity方法名
     * @param payload       透传字段
     * @param unionId       广告的unionId，为空时回调错误
     */
    public void closeBannerAd(String unityFuncName, String payload, String unionId) {
        Util.log("closeBannerAd " + unityFuncName + " " + payload + " " + unionId);
        if (TextUtils.isEmpty(unionId)) {
            UnityAdError(unityFuncName, payload);
            return;
        }
        mPlay68SdkManager.putCallbackDataMap(unionId, unityFuncName, payload);
        mPlay68SdkManager.closeBannerAsyncV3(unionId);
    }

    /**
     * 加载testSuite
     */
    public void loadTestSuite(String testAdType) {
        Util.log("loadTestSuite " + testAdType);
        // Passes the ad type string straight to the manager and registers no Unity callback, so no
        // result message is sent.
        mPlay68SdkManager.loadTestSuite(testAdType);
    }

    /**
     * 事件上报
     * @param tag 事件标签
     */
    public void logEvent(String tag) {
        Util.log("logEvent " + tag);
        // Only the tag is sent; the manager's other two parameters are passed as null.
        mPlay68SdkManager.logEvent(tag, null, null);
    }

    public String getLocale() {
        // Returns the manager's value directly without logging, so Unity gets the string, or null,
        // synchronously.
        return mPlay68SdkManager.getLocale();
    }

    public String getCountryCode() {
        return mPlay68SdkManager.getCountryCode();
    }
}
