/*
 * Holds the figures of one contract as strings, together with an integer type, a fixed-total flag,
 * a year string and a list of year numbers. Its getters and setters store and return these values
 * unchanged. Nothing here computes one amount from another, so totals and remainders stay
 * consistent only if callers set them together, and any parsing of the amount strings is left to
 * callers.
 */
package com.selrotix.tanwinpc.bean;

import java.util.ArrayList;

public class TripartiteContractDataBean {
    //单价
    private String unitPrice;
    //容量
    private String capacity;
    //总价
    private String totalPrice;
    //首期款
    private String firstMoney;
    //其他资料费
    private String otherPrice;
    //剩余款
    private String restMoney;

    /**
     * Reads electricityOnNetType, which is declared after its accessors; an unset value reads as
     * 0.
     */
    public int getElectricityOnNetType() {
        return electricityOnNetType;
    }

    public void setElectricityOnNetType(int electricityOnNetType) {
        this.electricityOnNetType = electricityOnNetType;
    }

    //并网类型
    private int electricityOnNetType;

    /**
     * Returns false for a bean whose flag was never set.
     */
    public boolean isFixedMoney() {
        return fixedMoney;
    }

    public void setFixedMoney(boolean fixedMoney) {
        this.fixedMoney = fixedMoney;
    }

    //固定总价
    private boolean fixedMoney;

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    //优惠价格
    private String discountMoney;

    public String getFirstMoney() {
        return firstMoney;
    }

    public void setFirstMoney(String firstMoney) {
        this.firstMoney = firstMoney;
    }

    public String getRestMoney() {
        return restMoney;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }

    //当前年份
    private String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    //年份
    private ArrayList<Integer> yearList;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it alter this bean;
     * null until setYearList is called.
     */
    public ArrayList<Integer> getYearList() {
        return yearList;
    }

    public void setYearList(ArrayList<Integer> yearList) {
        this.yearList = yearList;
    }
}
