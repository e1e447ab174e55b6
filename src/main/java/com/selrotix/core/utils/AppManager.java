/*
 * Static stack of the app's activities, holding each activity once.
 */
package com.selrotix.core.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's activities, the one in front last (kept by BaseApplication's lifecycle callbacks).
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        // Removing first keeps one entry per activity and moves it to the top, e.g. [A, B] plus A
        // gives [B, A].
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity in front, or null when there is none.
     */
    public static Activity currentActivity() {
        // Stack is a Vector, whose methods lock this same object, so isEmpty and lastElement are
        // read together.
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.lastElement();
        }
    }
}
