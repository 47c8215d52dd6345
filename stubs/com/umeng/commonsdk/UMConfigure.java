package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's configuration, an analytics service that is not rebuilt: what it is given
 * is written to the log under the tag "Umeng".
 */
public class UMConfigure {
    public static final String TAG = "Umeng";

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.i(TAG, "processEvent=" + enabled);
    }
}
