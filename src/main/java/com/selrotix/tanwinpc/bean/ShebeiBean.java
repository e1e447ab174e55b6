/*
 * Parsed by Gson from the stationDevice reply. list holds one ListInfo per brand, and each
 * ListInfo's snList holds one SnInfo per device, with its serial number and model.
 */
package com.selrotix.tanwinpc.bean;

import java.util.List;

/**
 * Devices of one project and type, grouped by brand; each brand lists its serial numbers and
 * models.
 */
public class ShebeiBean {

    /**
     * Null when the reply has no list; the getter returns this same list, not a copy.
     */
    private List<ListInfo> list;

    public List<ListInfo> getList() {
        return list;
    }

    public static class ListInfo {
        //品牌
        private String brand;
        private List<SnInfo> snList;

        public String getBrand() {
            return brand;
        }

        public List<SnInfo> getSnList() {
            return snList;
        }
    }

    public static class SnInfo {
        //序列号
        private String sn;
        //型号
        private String model;

        public String getSn() {
            return sn;
        }

        public String getModel() {
            return model;
        }
    }
}
