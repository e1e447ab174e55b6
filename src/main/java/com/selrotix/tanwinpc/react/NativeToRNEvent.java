/*
 * Emits named device events to JavaScript through the React context that EventModule's constructor
 * stores in the static field. Until that module exists, events are dropped without error.
 */
package com.selrotix.tanwinpc.react;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class NativeToRNEvent {

    public static ReactContext reactContext;

    public void sendEventWithMap(String eventName, WritableMap params) {
        // 仅在 reactContext 已设置时发送事件
        if (reactContext != null) {
            reactContext.getJSModule(
                    DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }
}
