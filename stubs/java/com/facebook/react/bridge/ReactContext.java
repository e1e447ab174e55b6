/*
 * Stand-in for React Native (the host of this app, which cannot run here: its bridge needs native
 * libraries). Plain Java with only the members the app and its start use.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.ref.WeakReference;

import javax.annotation.Nullable;

/**
 * The context modules run in. getCurrentActivity() is the resumed activity (followed through the
 * application's activity lifecycle callbacks). Events that native code emits through
 * getJSModule(RCTDeviceEventEmitter.class) go to the receiver set with
 * {@link #setJSEventReceiver}, which plays the JavaScript side; with none set they are dropped, as
 * JavaScript drops events nobody listens to.
 */
public class ReactContext extends ContextWrapper {

    private static Application trackedApplication;
    private static volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private volatile DeviceEventManagerModule.RCTDeviceEventEmitter jsEventReceiver;

    private final DeviceEventManagerModule.RCTDeviceEventEmitter deviceEventEmitter = (eventName, data) -> {
        DeviceEventManagerModule.RCTDeviceEventEmitter receiver = jsEventReceiver;
        if (receiver != null) {
            receiver.emit(eventName, data);
        }
    };

    public ReactContext(Context base) {
        super(base);
        if (base.getApplicationContext() instanceof Application) {
            trackActivities((Application) base.getApplicationContext());
        }
    }

    /**
     * Starts following the application's resumed activity (once per application). Called by
     * ReactNativeHost when the application is made, and by every context.
     */
    public static synchronized void trackActivities(Application application) {
        if (trackedApplication == application) {
            return;
        }
        trackedApplication = application;
        currentActivity = new WeakReference<>(null);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public @Nullable Activity getCurrentActivity() {
        return currentActivity.get();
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
