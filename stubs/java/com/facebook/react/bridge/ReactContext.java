/*
 * Stand-in for React Native (the host of this app, which cannot run here: its bridge needs native
 * libraries). Plain Java with only the members the app and its start use.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selrotix.core.utils.AppManager;

import javax.annotation.Nullable;

/**
 * The context modules run in. getCurrentActivity() is the activity in front, as the app's
 * AppManager keeps it. Events that native code emits through
 * getJSModule(RCTDeviceEventEmitter.class) go to the receiver set with
 * {@link #setJSEventReceiver}, which plays the JavaScript side; with none set they are dropped, as
 * JavaScript drops events nobody listens to.
 */
public class ReactContext extends ContextWrapper {

    private volatile DeviceEventManagerModule.RCTDeviceEventEmitter jsEventReceiver;

    /**
     * Delivers the event at once, on the calling thread; the host instead queues the call to the
     * JavaScript thread.
     */
    private final DeviceEventManagerModule.RCTDeviceEventEmitter deviceEventEmitter = (eventName, data) -> {
        DeviceEventManagerModule.RCTDeviceEventEmitter receiver = jsEventReceiver;
        if (receiver != null) {
            receiver.emit(eventName, data);
        }
    };

    public ReactContext(Context base) {
        super(base);
    }

    public @Nullable Activity getCurrentActivity() {
        return AppManager.currentActivity();
    }

    /**
     * Only RCTDeviceEventEmitter is known here.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        if (jsInterface != DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            throw new IllegalArgumentException("No JavaScript module " + jsInterface.getName() + " in this stand-in");
        }
        return jsInterface.cast(deviceEventEmitter);
    }

    /**
     * Stand-in hook: sets what plays the JavaScript side; it receives every emit(eventName, data)
     * made through getJSModule(RCTDeviceEventEmitter.class) on this context (data is a
     * WritableMap or null). Null stops the delivery.
     */
    public void setJSEventReceiver(@Nullable DeviceEventManagerModule.RCTDeviceEventEmitter receiver) {
        jsEventReceiver = receiver;
    }
}
