/*
 * Gives JavaScript one bridge method that returns request-header values. It delivers a single map
 * holding fixed client identifiers plus the device model and Android release, through one callback
 * call.
 */
package com.selrotix.tanwinpc.react;

import android.os.Build;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class AppInfoModule extends ReactContextBaseJavaModule {
    public AppInfoModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @ReactMethod
    public void getHttpRequestHeader(Callback callback) {
        // The callback gets one map with four string keys. appType and version are literals, so
        // what is reported only changes by editing them here.
        WritableMap map = Arguments.createMap();
        map.putString("appType", "gl");
        map.putString("version", "4.9.0.0");
        map.putString("device", Build.MODEL);
        map.putString("sysVersion", "Android " + Build.VERSION.RELEASE);
        callback.invoke(map);
    }


    @Override
    public String getName() {
        return "AppInfoModule";
    }
}
