package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AdMob's ad request (see MobileAds): it carries only the test devices.
 */
public class AdRequest {
    /**
     * Only test devices are held here; AdMob's request also carries keywords and extras.
     */
    private final List<String> mTestDevices;

    private AdRequest(List<String> testDevices) {
        mTestDevices = Collections.unmodifiableList(testDevices);
    }

    public List<String> getTestDevices() {
        return mTestDevices;
    }

    public static class Builder {
        private final List<String> mTestDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(mTestDevices));
        }
    }
}
