/*
 * Sets the static app in onCreate and registers callbacks that feed AppManager: creation and
 * resume move an activity to the top of its stack, destruction removes it, and the other lifecycle
 * events are ignored.
 */
package com.selrotix.core.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.selrotix.core.utils.AppManager;

/**
 * Application base: keeps itself in {@link #app} and keeps AppManager's activity stack for every
 * activity of the app.
 */
public class BaseApplication extends Application {

    public static BaseApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so NetUtil and MainApplication.getInstance work from here
        // on; before Application.onCreate it is null.
        app = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity is the one in front.
                AppManager.addActivity(activity);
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
                // Example: A starts B, giving [A, B]; B finishes and is removed, then A resumes,
                // so currentActivity() returns A.
                AppManager.removeActivity(activity);
            }
        });
    }
}
