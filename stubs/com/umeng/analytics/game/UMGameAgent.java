package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

/**
 * Stand-in for Umeng's game agent (see UMConfigure): its start and sessions are written to the log.
 */
public class UMGameAgent {

    public static void init(Context context) {
        Log.i(UMConfigure.TAG, "UMGameAgent init " + context.getClass().getName());
    }

    public static void onResume(Context context) {
        Log.i(UMConfigure.TAG, "UMGameAgent onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(UMConfigure.TAG, "UMGameAgent onPause " + context.getClass().getName());
    }
}
