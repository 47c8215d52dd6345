/*
 * Drives IRewardedVideoAdCallback by hand through two open-and-close cycles. Closing without a
 * reward reaches the manager as onError with -1, while closing after onUserEarnedReward reaches it
 * as onClosed.
 */
package com.seldalia.unitysdk.Admob;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IRewardedVideoAdCallbackTest {

    @Test
    public void closeBeforeTheRewardIsErrorMinusOneAndAfterItIsClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        final List<String> events = new ArrayList<>();
        AdMobManager manager = new AdMobManager(activity, new AdMaxNum(), "", "") {
            @Override
            public void onError(String name, int code) {
                events.add(name + " error " + code);
            }

            @Override
            public void onClosed(String name) {
                events.add(name + " closed");
            }
        };
        // The callback reports to the manager under the name "ad", which is the first word of each
        // recorded event.
        IRewardedVideoAdCallback callback = new IRewardedVideoAdCallback(manager, "ad", new RewardedAd(activity, "unit"));
        callback.onRewardedAdOpened();
        callback.onRewardedAdClosed();
        // In the second cycle the reward arrives between open and close, so this close is reported
        // as closed and not as an error.
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem());
        callback.onRewardedAdClosed();
        assertEquals(Arrays.asList("ad error -1", "ad closed"), events);
    }
}
