/*
 * Filled by Gson from the data of the manual face sign reply. With no setters, the fields change
 * only through that parsing, and any key missing from the reply stays null.
 */
package com.selrotix.tanwinpc.bean;

/**
 * Manual face signing info: the call's uid (as text), channel key and access token.
 */
public class ManualFaceSignBean {

    private String uid;
    private String channelKey;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getToken() {
        return token;
    }
}
