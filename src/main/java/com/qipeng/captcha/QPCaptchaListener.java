/*
 * QPCaptchaDialog calls these on the main thread; onSuccess, onError and the page's onCancel
 * arrive after it closes, onLoaded and onFail while it stays open.
 */
package com.qipeng.captcha;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * 验证结果回调（在主线程调用）
 */
public interface QPCaptchaListener {

    void onSuccess(String captchaId);

    void onFail(String error);

    void onCancel();

    void onLoaded();

    void onError(String error);

    void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);
}
