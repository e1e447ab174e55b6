/*
 * Stand-in for React Native (the host of this app, which cannot run here: its bridge needs native
 * libraries). Plain Java with only the members the app and its start use.
 */
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/**
 * Hands a set of native modules to React Native.
 */
public interface ReactPackage {
    /**
     * The host's interface also requires createViewManagers; this one asks for native modules
     * only.
     */
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
