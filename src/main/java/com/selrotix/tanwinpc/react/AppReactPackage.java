/*
 * Hands React Native the app's native modules, each built with the ReactApplicationContext passed
 * in. A fresh set is created on every call, so module instances are not shared across contexts.
 * Exposing a new module to JavaScript means adding it to this list.
 */
package com.selrotix.tanwinpc.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's native modules for JavaScript.
 */
public class AppReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new AppInfoModule(reactContext));
        modules.add(new CompresImageModule(reactContext));
        modules.add(new EventModule(reactContext));
        modules.add(new LaterInitModule(reactContext));
        modules.add(new NativeRouterManager(reactContext));
        modules.add(new QPCaptchaModule(reactContext));
        modules.add(new ReactMsg(reactContext));
        modules.add(new UpdateVersionManager(reactContext));
        modules.add(new WXPayModule(reactContext));
        return modules;
    }
}
