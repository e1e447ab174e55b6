/*
 * Initializes the analytics and social-sharing SDKs only when JavaScript calls initSDK, not at
 * application start. It sets up both the React-side wrapper and UMConfigure with the same key and
 * channel. It then configures logging, manual page tracking, session timing and crash capture.
 * Last, it registers the WeChat and QQ platform credentials and their file provider authority.
 */
package com.selrotix.tanwinpc.react;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.selrotix.tanwinpc.MainApplication;

public class LaterInitModule extends ReactContextBaseJavaModule {
    public LaterInitModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LaterInitModule";
    }

    @ReactMethod
    public void initSDK() {
        Log.d("LaterInitModule", "初始化原生 SDK");
        // Both init calls take the instance from MainApplication.getInstance, so the application
        // must already be created. Every call to initSDK re-runs the whole sequence, and no flag
        // records that it already ran.
        RNUMConfigure.init(MainApplication.getInstance(), "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // UMConfigure gets exactly the same arguments as RNUMConfigure above.
        UMConfigure.init(MainApplication.getInstance(), "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        /**
         * 设置组件化的Log开关
         */
        UMConfigure.setLogEnabled(false);
        /**
         * 设置页面收集模式为手动模式，
         * 页面需通过 MobclickAgent.onPageStart(pagename) / MobclickAgent.onPageEnd(pagename) 统计。
         */
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        /**
         * 设置session连续的间隔时间，单位毫秒
         */
        MobclickAgent.setSessionContinueMillis(1000 * 60);
        /**
         * 关闭未捕获异常的自动统计
         */
        MobclickAgent.setCatchUncaughtExceptions(false);
        // 初始化PlatformConfig
        String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
        String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
        PlatformConfig.setWeixin(WECHAT_APP_ID, WECHAT_APP_SECRET);
        // This is the same provider authority string that UpdateVersionManager.install uses for
        // APK URIs, so both rely on one provider entry.
        PlatformConfig.setWXFileProvider("com.selrotix.tanwinpc.FileProvider");
        String QQ_APP_ID = "YOUR_QQ_APP_ID";
        String QQ_APP_SECRET = "YOUR_QQ_APP_KEY";
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_SECRET);
        PlatformConfig.setQQFileProvider("com.selrotix.tanwinpc.FileProvider");
    }
}
