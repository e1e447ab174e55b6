/*
 * Mutable holder for one boolean, four integer settings and two strings, read and written only
 * through paired getters and setters that store each value exactly as given.
 */
package com.selrotix.tanwinpc.bean;

public class FacePhotoVerifyBean {

    /**
     * Defaults to false when never set, so callers cannot tell an explicit false from a missing
     * value.
     */
    private boolean artificialFace;

    /**
     * All four int fields default to 0 and accept any value, negatives included, since no setter
     * checks its argument.
     */
    private int artificialMoney;
    private int machineTime;
    private int waitMax;
    private int waitStatus;
    /**
     * Both strings stay null until set, so a caller comparing definition with currDefinition must
     * handle null on either side.
     */
    private String definition;
    private String currDefinition;

    public boolean isArtificialFace() {
        return artificialFace;
    }

    public void setArtificialFace(boolean artificialFace) {
        this.artificialFace = artificialFace;
    }

    public int getArtificialMoney() {
        return artificialMoney;
    }

    public void setArtificialMoney(int artificialMoney) {
        this.artificialMoney = artificialMoney;
    }

    public int getMachineTime() {
        return machineTime;
    }

    public void setMachineTime(int machineTime) {
        this.machineTime = machineTime;
    }

    public int getWaitMax() {
        return waitMax;
    }

    public void setWaitMax(int waitMax) {
        this.waitMax = waitMax;
    }

    public int getWaitStatus() {
        return waitStatus;
    }

    public void setWaitStatus(int waitStatus) {
        this.waitStatus = waitStatus;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getCurrDefinition() {
        return currDefinition;
    }

    public void setCurrDefinition(String currDefinition) {
        this.currDefinition = currDefinition;
    }
}
