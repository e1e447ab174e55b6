/*
 * Built and filled in code through its setters, then shown by SwitchPowerStationAdapter, which
 * reads id, serialNumber and check.
 */
package com.selrotix.tanwinpc.bean;

/**
 * One row of the switch-station popup, built in code.
 */
public class SwitchPowerStationBean {

    private int id;
    private String serialNumber;
    /**
     * Drives the row marker: true shows station_img and false hides it.
     */
    private boolean check;
    /**
     * contractSts and projectId are strings here, unlike the int fields of
     * StationListBean.ListBean.
     */
    private String contractSts;
    private String projectId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setContractSts(String contractSts) {
        this.contractSts = contractSts;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
