/*
 * Checks that creating com.sky.game.MainActivity starts Pangle with the configured app id and
 * name. It also checks that Umeng is set up on create and then gets paired resume and pause calls
 * from both MobclickAgent and UMGameAgent, in that order.
 */
package com.sky.game;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsUmengAndPangleAndPairsSessions() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // Pangle is started during create, so its first log line is already present before resume.
        assertEquals("init appId=YOUR_PANGLE_APP_ID appName=狩猎怪物", ShadowLog.getLogsForTag(TTAdSdk.TAG).get(0).msg);
        controller.resume().pause();
        List<String> umeng = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UMConfigure.TAG)) umeng.add(item.msg);
        String name = MainActivity.class.getName();
        // The order matters: the init lines come from create, and then each of resume and pause
        // logs MobclickAgent before UMGameAgent.
        assertEquals(Arrays.asList("init appKey=YOUR_UMENG_APP_KEY channel=Umeng deviceType=1",
                "UMGameAgent init " + name, "MobclickAgent pageMode=AUTO", "processEvent=true",
                "MobclickAgent onResume " + name, "UMGameAgent onResume " + name,
                "MobclickAgent onPause " + name, "UMGameAgent onPause " + name), umeng);
    }
}
