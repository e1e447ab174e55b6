/*
 * Stand-in for React Native (the host of this app, which cannot run here: its bridge needs native
 * libraries). Plain Java with only the members the app and its start use.
 */
package com.facebook.react.bridge;

/**
 * A module the JavaScript side knows by its name.
 */
public interface NativeModule {
    String getName();
}
