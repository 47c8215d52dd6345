package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Pangle ad SDK, an ad service that is not rebuilt: its start is written to the
 * log under the tag "TTAdSdk".
 */
public class TTAdSdk {
    public static final String TAG = "TTAdSdk";

    public static void init(Context context, TTAdConfig config) {
        Log.i(TAG, "init appId=" + config.mAppId + " appName=" + config.mAppName);
    }
}
