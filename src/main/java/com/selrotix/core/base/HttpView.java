/*
 * Both implementations keep one ProgressDialog per screen, so repeated onLoading calls show it
 * once and loadingFinished does nothing when it is hidden.
 */
package com.selrotix.core.base;

/**
 * What a request's subscriber may ask of the screen that started it: show and hide the loading
 * indicator and show a message. HttpActivity and HttpFragment implement it.
 */
public interface HttpView {
    void onLoading();

    void loadingFinished();

    void showMsg(String msg);
}
