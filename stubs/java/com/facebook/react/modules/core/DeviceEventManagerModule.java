/*
 * Stand-in for React Native (the host of this app, which cannot run here: its bridge needs native
 * libraries). Plain Java with only the members the app and its start use.
 */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

import javax.annotation.Nullable;

public class DeviceEventManagerModule {

    /**
     * The JavaScript side's device event emitter: emit hands an event to its listeners.
     */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, @Nullable Object data);
    }

    private DeviceEventManagerModule() {
    }
}
