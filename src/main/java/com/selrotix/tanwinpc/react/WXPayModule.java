/*
 * Starts a WeChat Pay request from JavaScript. It registers the fixed app id with the SDK, then
 * checks whether WeChat is installed. If so, it copies the order fields from the options map into
 * a PayReq and sends it; otherwise it shows a toast asking the user to install WeChat.
 */
package com.selrotix.tanwinpc.react;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selrotix.core.utils.ToastUtils;

import javax.annotation.Nonnull;

public class WXPayModule extends ReactContextBaseJavaModule {

    public WXPayModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "WXPayModal";
    }

    IWXAPI api;

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @ReactMethod
    public void pay(ReadableMap options) {
        // A new API object is created and registered on every pay call and replaces the one in the
        // api field.
        api = WXAPIFactory.createWXAPI(getCurrentActivity(), null);
        // 将该app注册到微信
        api.registerApp(APP_ID);

        Log.e("000", "" + api.isWXAppInstalled());
        if (api.isWXAppInstalled()) {
            PayReq request = new PayReq();
            // Each value is copied unchanged. The JavaScript keys pkg and paySign fill
            // packageValue and sign, and the appId sent comes from options, not from APP_ID.
            request.appId = options.getString("appId");
            request.partnerId = options.getString("partnerId");
            request.prepayId = options.getString("prepayId");
            request.packageValue = options.getString("pkg");
            request.nonceStr = options.getString("nonceStr");
            request.timeStamp = options.getString("timeStamp");
            request.sign = options.getString("paySign");
            api.sendReq(request);
        } else {
            ToastUtils.showToast(getCurrentActivity(), "请安装微信");
        }
    }
}
