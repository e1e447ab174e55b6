/*
 * getMainComponentName returns the name React Native mounts, which must match the component
 * registered in the JavaScript bundle.
 */
package com.selrotix.tanwinpc;

import com.facebook.react.ReactActivity;

/**
 * The launcher: hosts the JavaScript UI.
 */
public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "tanwinpc";
    }
}
