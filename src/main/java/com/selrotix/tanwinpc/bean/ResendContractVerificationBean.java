/*
 * Gson fills phone from the reply's data; it stays null if absent.
 */
package com.selrotix.tanwinpc.bean;

/**
 * Reply to a contract code request: the phone the code was sent to.
 */
public class ResendContractVerificationBean {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
