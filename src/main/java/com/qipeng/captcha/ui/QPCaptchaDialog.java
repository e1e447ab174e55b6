/*
 * Full-screen dialog whose only view is a transparent WebView running the captcha page. onCreate
 * configures the WebView, registers JsBridge and loads the URL from getPageUrl. Page events arrive
 * through JsBridge off the UI thread and are posted to the main-thread handler. Ending events
 * (success, page cancel, page or load error) go through finish, which dismisses first and then
 * calls the listener; onLoaded and onFail only forward, and onStop destroys the WebView.
 */
package com.qipeng.captcha.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qipeng.captcha.QPCaptchaConfig;
import com.qipeng.captcha.QPCaptchaListener;
import com.qipeng.captcha.utils.QPUtils;

import java.io.File;

/**
 * 验证弹窗：WebView 打开 init 复制到 filesDir 的验证页面（没有时用 assets 里的），
 * 页面通过 JS 对象 QPCaptchaBridge 回传结果
 */
public class QPCaptchaDialog extends Dialog {
    //页面里的 JS 对象名
    public static final String JS_BRIDGE_NAME = "QPCaptchaBridge";
    private static final String ASSET_H5_URL = "file:///android_asset/yunpian.html";

    private final QPCaptchaConfig config;
    private final QPCaptchaListener listener;
    /**
     * JavascriptInterface methods are called on a WebView background thread, while the dialog and
     * the listener must be used on the main thread, so every bridge event is posted here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebView webView;

    public QPCaptchaDialog(QPCaptchaConfig config, int themeResId) {
        super(config.getContext(), themeResId);
        this.config = config;
        this.listener = config.getCallback();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(getContext());
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Needed so the WebView may load the file: URI of the copy in filesDir.
        settings.setAllowFileAccess(true);
        // Registered before loadUrl, since an added interface only becomes visible to pages loaded
        // after the call.
        webView.addJavascriptInterface(new JsBridge(), JS_BRIDGE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                listener.onReceivedSslError(view, handler, error);
            }

            //页面本身打不开
            @Override
            public void onReceivedError(WebView view, final int errorCode, final String description, String failingUrl) {
                // A failure loading the page itself closes the dialog; an errorCode e with
                // description d reaches onError as "code = e msg = d".
                finish(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("code = " + errorCode + " msg = " + description);
                    }
                });
            }
        });
        setContentView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Forces the dialog window to full screen; with the transparent WebView background, only
        // what the page draws covers the app beneath.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //返回键关闭算取消
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Fires only on cancel(), such as the back key; JsBridge.onCancel closes with
                // dismiss(), which does not trigger this listener, so the listener's onCancel runs
                // once either way.
                listener.onCancel();
            }
        });
        webView.loadUrl(getPageUrl());
    }

    private String getPageUrl() {
        File h5File = QPUtils.getSDKH5File(getContext());
        // Prefers the copy in filesDir; either base gets lang and alpha appended, so the defaults
        // give "<base>?lang=zh-cn&alpha=0.5", with Uri.Builder encoding the values.
        Uri page = h5File.exists() ? Uri.fromFile(h5File) : Uri.parse(ASSET_H5_URL);
        return page.buildUpon()
                .appendQueryParameter("lang", config.getLang())
                .appendQueryParameter("alpha", String.valueOf(config.getAlpha()))
                .build().toString();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialog calls onStop when it is dismissed, so every dismissal, including the one in
        // finish(), destroys the WebView.
        webView.destroy();
    }

    //结束：关闭弹窗后回调
    private void finish(final Runnable callback) {
        // Posting puts dismiss() on the main thread even when called from JsBridge, and dismissing
        // before callback.run() means the listener always sees the dialog already closed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
                callback.run();
            }
        });
    }

    //页面调用（在 JS 线程），回调转到主线程
    public class JsBridge {

        /**
         * Every bridge method needs this annotation to be callable from the page; onLoaded only
         * forwards and leaves the dialog open.
         */
        @JavascriptInterface
        public void onLoaded() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoaded();
                }
            });
        }

        //答错一次，页面换题继续，弹窗不关
        @JavascriptInterface
        public void onFail(final String error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(error);
                }
            });
        }

        @JavascriptInterface
        public void onSuccess(final String captchaId) {
            finish(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(captchaId);
                }
            });
        }

        @JavascriptInterface
        public void onCancel() {
            finish(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }

        @JavascriptInterface
        public void onError(final String error) {
            finish(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
        }
    }
}
