/*
 * Extends BaseApplication, which sets the static app and the activity stack, and serves one
 * ReactNativeHost whose native modules come only from AppReactPackage; onCreate then initialises
 * the captcha SDK.
 */
package com.selrotix.tanwinpc;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.selrotix.core.base.BaseApplication;
import com.selrotix.tanwinpc.react.AppReactPackage;
import com.qipeng.captcha.QPCaptcha;

import java.util.Collections;
import java.util.List;

/**
 * The app's Application: hosts React Native with the app's package of native modules.
 */
public class MainApplication extends BaseApplication implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.singletonList(new AppReactPackage());
        }
    };

    public static MainApplication getInstance() {
        // Casts BaseApplication.app, so it returns null before onCreate.
        return (MainApplication) app;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        // Runs first so app and the lifecycle callbacks exist before the SDK is set up.
        super.onCreate();
        // 验证码 SDK：把验证页面文件复制到应用目录
        QPCaptcha.getInstance().init(this, "YOUR_CAPTCHA_APP_ID");
    }
}
