/*
 * Stand-in for React Native (the host of this app, which cannot run here: its bridge needs native
 * libraries). Plain Java with only the members the app and its start use.
 */
package com.facebook.react.bridge;

import android.content.Context;

/**
 * The application-wide ReactContext modules are created with.
 */
public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
