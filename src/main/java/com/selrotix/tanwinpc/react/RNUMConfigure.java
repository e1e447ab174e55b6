/*
 * Forwards all five arguments unchanged to UMConfigure.init and adds no defaults or checks of its
 * own.
 */
package com.selrotix.tanwinpc.react;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng initialisation for the React Native app.
 */
public class RNUMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.init(context, appKey, channel, deviceType, pushSecret);
    }
}
