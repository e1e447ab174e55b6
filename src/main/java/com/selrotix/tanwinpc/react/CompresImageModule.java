/*
 * Lets JavaScript start an image-handling activity, passing the requested type, max and size
 * values through unchanged as intent extras.
 */
package com.selrotix.tanwinpc.react;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.selrotix.tanwinpc.activity.EmptyProvideImageActivity;

import java.util.Objects;

public class CompresImageModule  extends ReactContextBaseJavaModule {
    public CompresImageModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CompresImageModule";
    }

    @ReactMethod
    public void compres(String type, int max,int size){
        // requireNonNull throws NullPointerException when no activity is in the foreground, so a
        // call made then fails instead of launching.
        Objects.requireNonNull(getCurrentActivity())
                .startActivity(new Intent()
                        .putExtra("type", type)
                        .putExtra("max", max)
                        .putExtra("size", size)
                        .setClass(getCurrentActivity(), EmptyProvideImageActivity.class));
    }

}
