/*
 * Parsed by Gson from the stationList reply: list holds one ListBean per station, with its id,
 * name, build state, project and contract status.
 */
package com.selrotix.tanwinpc.bean;

import java.util.List;

/**
 * All stations of the user.
 */
public class StationListBean {

    /**
     * Null when the reply has no list; the getter hands out this list itself.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * A primitive int, so == against the user's station id compares values.
         */
        private int stationId;
        private String stationName;
        //是否建成
        private boolean finish;
        /**
         * An int, so a station whose reply lacks projectId reads as 0 rather than null.
         */
        private int projectId;
        //电子合同状态
        private int contractSts;

        public int getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public boolean isFinish() {
            return finish;
        }

        public int getProjectId() {
            return projectId;
        }

        public int getContractSts() {
            return contractSts;
        }
    }
}
