/*
 * Stand-in for React Native (the host of this app, which cannot run here: its bridge needs native
 * libraries). Plain Java with only the members the app and its start use.
 */
package com.facebook.react;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import javax.annotation.Nullable;

/**
 * The activity hosting the JavaScript UI. Here its content is an empty root view, where React
 * Native would render the component named by getMainComponentName().
 */
public abstract class ReactActivity extends FragmentActivity {

    protected @Nullable String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
