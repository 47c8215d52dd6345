package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player: the engine is not rebuilt. A message for the game is written to the
 * log under the tag "UnityPlayer", as "gameObject.method: message".
 */
public class UnityPlayer {
    public static final String TAG = "UnityPlayer";
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
