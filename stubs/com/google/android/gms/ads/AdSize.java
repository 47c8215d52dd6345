package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's banner sizes (see MobileAds), in dp.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(320, 50);

    final int mWidth;
    final int mHeight;

    private AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
