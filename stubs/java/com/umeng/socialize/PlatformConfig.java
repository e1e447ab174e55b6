/*
 * Stand-in for the Umeng share SDK's PlatformConfig (com.umeng.socialize), which no registry
 * serves. Written from the app's caller (LaterInitModule); only the members it calls. Nothing here
 * shares, so the settings are accepted and not used.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
