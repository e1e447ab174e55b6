/*
 * Stand-in for React Native (the host of this app, which cannot run here: its bridge needs native
 * libraries). Plain Java with only the members the app and its start use.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * A JavaScript object handed to native code. Numbers come as doubles, as JavaScript has them.
 */
public interface ReadableMap {
    /**
     * The host's interface also reads nested values (getMap, getArray) and value types (getType);
     * this one reads scalars only.
     */
    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    HashMap<String, Object> toHashMap();
}
