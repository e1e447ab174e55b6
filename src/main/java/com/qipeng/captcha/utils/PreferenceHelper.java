/*
 * Process-wide wrapper over the private "qp_captcha" preferences: the first getInstance call
 * creates it under a class lock, and later calls return that instance whatever context they pass.
 */
package com.qipeng.captcha.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private static final String NAME = "qp_captcha";

    private static PreferenceHelper instance;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    private PreferenceHelper(Context ctx) {
        // The application context is kept, so the singleton does not hold the caller's activity.
        preferences = ctx.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static PreferenceHelper getInstance(Context ctx) {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper(ctx);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // A fresh editor per write; apply() updates memory at once and writes the file in the
        // background.
        editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
