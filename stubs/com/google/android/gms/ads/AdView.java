package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for AdMob's banner view (see MobileAds). A load fills later on the main looper with a
 * plain orange block of the banner's size.
 */
public class AdView extends FrameLayout {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.mWidth * density));
        setMinimumHeight(Math.round(adSize.mHeight * density));
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * In this stub a load always succeeds on the next main-looper turn, with no network; AdMob's
     * load can fail and then calls onAdFailedToLoad.
     */
    public void loadAd(AdRequest adRequest) {
        final List<String> testDevices = adRequest.getTestDevices();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.rgb(255, 152, 0));
                Log.i(MobileAds.TAG, "banner loaded: " + mAdUnitId + ", test devices: " + testDevices);
                if (mAdListener != null) mAdListener.onAdLoaded();
            }
        });
    }

    /**
     * No mediation network serves this stand-in's ads.
     */
    public String getMediationAdapterClassName() {
        return null;
    }

    public void destroy() {
        mAdListener = null;
        mMainHandler.removeCallbacksAndMessages(null);
        Log.i(MobileAds.TAG, "banner destroyed: " + mAdUnitId);
    }
}
