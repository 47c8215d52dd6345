package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Facebook app events, an analytics service that is not rebuilt: with no server to
 * send to, each event is written to the log under the tag "AppEventsLogger".
 */
public class AppEventsLogger {
    public static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "logEvent: " + eventName);
    }
}
