/*
 * Offers a bridge method that wipes web caches and storage. Constructing the module also stores
 * the React context in NativeToRNEvent, and that must happen before any sendEventWithMap call can
 * deliver an event.
 */
package com.selrotix.tanwinpc.react;

import android.webkit.WebStorage;
import android.webkit.WebView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public class EventModule extends ReactContextBaseJavaModule {
    public EventModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        NativeToRNEvent.reactContext = reactContext;
    }

    @ReactMethod
    public void CleanTemFile() {
        // With no foreground activity the call does nothing. The work is posted to the UI thread
        // because the WebView is created there.
        if (getCurrentActivity() != null) {
            getCurrentActivity().runOnUiThread(()->{
                // 清除网页访问留下的缓存
                // 由于内核缓存是全局的因此这仅需要调用一次
                new WebView(getCurrentActivity()).clearCache(true);
                // 清除 WebStorage 中存储的数据
                WebStorage.getInstance().deleteAllData();
            });
        }
    }

    @Nonnull
    @Override
    public String getName() {
        return "EventModule";
    }
}
