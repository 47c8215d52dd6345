package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for AdMob's mediation test suite, a screen of the ad service that is not rebuilt. Its
 * opening is written to the log with the test devices of the request it was given.
 */
public class MediationTestSuite {
    public static final String TAG = "MediationTestSuite";
    private static AdRequest sAdRequest;

    public static void setAdRequest(AdRequest adRequest) {
        sAdRequest = adRequest;
    }

    public static void launch(Context context) {
        Log.i(TAG, "opened, test devices: " + (sAdRequest == null ? "[]" : sAdRequest.getTestDevices()));
    }
}
