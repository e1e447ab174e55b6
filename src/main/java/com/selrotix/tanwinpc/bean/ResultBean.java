/*
 * Used both as the unwrapped data of checkCode and sendCode and as the whole
 * stationNodeServiceScore reply.
 */
package com.selrotix.tanwinpc.bean;

/**
 * Bare result: code 0 means success, msg is the server's message.
 */
public class ResultBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
