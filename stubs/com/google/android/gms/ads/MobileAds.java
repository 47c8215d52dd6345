package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AdMob SDK, an ad service that is not rebuilt. Its ads fill at once on the main
 * looper and close as soon as they show.
 */
public class MobileAds {
    public static final String TAG = "MobileAds";

    public static void initialize(Context context, String applicationId) {
        Log.i(TAG, "initialized for app " + applicationId);
    }
}
