/*
 * Gson fills next from the stationNodeScore reply; a missing key also reads as 0.
 */
package com.selrotix.tanwinpc.bean;

/**
 * Reply to a node score: the next step to score, 0 when none is left.
 */
public class StationNodeScoreBean {

    private int next;

    public int getNext() {
        return next;
    }
}
