/*
 * Only AUTO exists here; Umeng's PageMode also offers manual modes.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

/**
 * Stand-in for Umeng's analytics agent (see UMConfigure): sessions are written to the log.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(UMConfigure.TAG, "MobclickAgent pageMode=" + mode);
    }

    public static void onResume(Context context) {
        Log.i(UMConfigure.TAG, "MobclickAgent onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(UMConfigure.TAG, "MobclickAgent onPause " + context.getClass().getName());
    }
}
