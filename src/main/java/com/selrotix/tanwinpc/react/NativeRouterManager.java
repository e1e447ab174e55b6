/*
 * Routes JavaScript navigation requests by the ActivityName key of a map. Only InterviewHai opens
 * a screen, after copying token, order number and owner name into public static fields that other
 * native code reads. Credit and Interview are accepted but do nothing, and unknown names match no
 * case and return silently.
 */
package com.selrotix.tanwinpc.react;

import android.content.Intent;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.selrotix.tanwinpc.activity.ManualFaceSignActivity;

import java.util.Objects;

public class NativeRouterManager extends ReactContextBaseJavaModule {

    public NativeRouterManager(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    /**
     * These statics hold the values from the most recent InterviewHai request. TOKEN is also
     * overwritten by UpdateVersionManager.checkVersion, so it reflects whichever call ran last.
     */
    public static String TOKEN = "";
    public static String projectId = "";
    public static String ownerName = "";

    @Override
    public String getName() {
        return "NativeRouterManager";
    }

    @ReactMethod
    public void onOpenNativeScreen(ReadableMap map) {
        String ActivityName = map.getString("ActivityName");
        // Switching on a String throws NullPointerException when ActivityName is absent, and this
        // happens outside the try below.
        switch (ActivityName) {
            case "Credit":
                break;
            case "Interview": {
                break;
            }
            case "InterviewHai": {
                try {
                    TOKEN = map.getString("token");
                    projectId = map.getString("OrderNo");
                    ownerName =map.getString("ownerName");
                    Objects.requireNonNull(getCurrentActivity())
                            .startActivity(new Intent()
                                    .setClass(getCurrentActivity(), ManualFaceSignActivity.class)
                                    .putExtra("ownerName", map.getString("ownerName")));
                } catch (Exception e) {
                    // Any failure in the block ends here with a toast, including the
                    // requireNonNull on the activity. The static fields may already have been
                    // updated by then.
                    Toast.makeText(getCurrentActivity(), "参数错误", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
