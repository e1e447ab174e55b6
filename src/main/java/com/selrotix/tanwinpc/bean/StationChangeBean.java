/*
 * Gson fills url from the changeStation reply's data; it is null if absent.
 */
package com.selrotix.tanwinpc.bean;

/**
 * Reply to a station change: the url of the station now current.
 */
public class StationChangeBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
