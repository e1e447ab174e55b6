/*
 * Stand-in for React Native (the host of this app, which cannot run here: its bridge needs native
 * libraries). Plain Java with only the members the app and its start use.
 */
package com.facebook.react.bridge;

/**
 * A JavaScript function handed to a module method; invoke passes the arguments back to it.
 * Whatever plays the JavaScript side passes its own implementation (e.g. a lambda) to observe it.
 */
public interface Callback {
    void invoke(Object... args);
}
