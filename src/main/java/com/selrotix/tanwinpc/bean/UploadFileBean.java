/*
 * One element of the list that uploadFiles returns; Gson fills url.
 */
package com.selrotix.tanwinpc.bean;

/**
 * One uploaded file: the url it is served at.
 */
public class UploadFileBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
