/*
 * Stand-in for React Native (the host of this app, which cannot run here: its bridge needs native
 * libraries). Plain Java with only the members the app and its start use.
 */
package com.facebook.react.bridge;

/**
 * Marker of an interface whose calls go to the JavaScript side.
 */
public interface JavaScriptModule {
}
