/*
 * Parsed by Gson from the stationType reply. Missing ints read as 0, so a stationId of 0 can mean
 * the reply carried none.
 */
package com.selrotix.tanwinpc.bean;

/**
 * The user's current station: its id, type and url (the url may be null).
 */
public class StationTypeInfoBean {

    private int stationId;
    private int stationType;
    private String url;

    public int getStationId() {
        return stationId;
    }

    public int getStationType() {
        return stationType;
    }

    public String getUrl() {
        return url;
    }
}
