/*
 * Exposes the captcha dialog to React Native JavaScript. showModal builds a config from the
 * current activity and shows the dialog on the UI thread, passing success, error and SSL-error
 * outcomes back through the JavaScript callback.
 */
package com.selrotix.tanwinpc.react;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qipeng.captcha.QPCaptcha;
import com.qipeng.captcha.QPCaptchaConfig;
import com.qipeng.captcha.QPCaptchaListener;

import javax.annotation.Nonnull;

public class QPCaptchaModule extends ReactContextBaseJavaModule {

    public QPCaptchaModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript must look the module up by this exact string.
        return "QPCaptchaModul";
    }

    @ReactMethod
    public void showModal(Callback callback){
        // Configures the dialog with an alpha of 0.7 and the "zh-cn" language.
        QPCaptchaConfig config = new QPCaptchaConfig.Builder(getCurrentActivity())
                .setAlpha(0.7f)
                .setLang("zh-cn")
                .setCallback(new QPCaptchaListener() {
                    @Override
                    public void onSuccess(String captchaId) {
                        // Only the event name goes back to JavaScript; the captchaId argument is
                        // not passed on.
                        callback.invoke("onSuccess");
                    }

                    // Fail, cancel and loaded events never invoke the callback, so JavaScript gets
                    // no reply for them.
                    @Override
                    public void onFail(String error) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLoaded() {

                    }

                    @Override
                    public void onError(String error) {
                        callback.invoke("onError",error);
                        new Exception(error).printStackTrace();
                    }

                    @Override
                    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                        // Only the event name is reported; the handler and error details are not
                        // passed on.
                        callback.invoke("onReceivedSslError");
                        new Exception("onReceivedSslError").printStackTrace();

                    }
                })
                .build();
        // The dialog has to be shown on the UI thread, while React methods run on the
        // native-modules thread.
        getCurrentActivity().runOnUiThread(() ->{
            QPCaptcha.getInstance().verify(config);
        });
    }
}
