/*
 * Only getters exist, so a default instance reads code 0, msg null and data null.
 */
package com.selrotix.core.http.api;

/**
 * The back end's answer envelope: code 0 means success, msg explains, data is the payload.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
