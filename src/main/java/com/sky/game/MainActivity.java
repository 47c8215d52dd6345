/*
 * Unity player activity that, in onCreate after the Unity player is set up, initializes Umeng
 * analytics with automatic page collection and the TTAdSdk ad SDK. onResume and onPause forward
 * lifecycle events to both Umeng agents for session tracking.
 */
package com.sky.game;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    public final String TAG = "MainActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Umeng configuration runs before UMGameAgent.init so the game agent starts on an
        // initialized SDK.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, null);
        UMGameAgent.init(this);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID")
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("狩猎怪物")
                        .titleBarTheme(1) //落地页主题
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程
                        .build());
        Log.d(TAG, "onCreate init success");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onResume notification is paired with the onPause below; Umeng measures session time
        // between them.
        MobclickAgent.onResume(this);
        UMGameAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        UMGameAgent.onPause(this);
    }
}
