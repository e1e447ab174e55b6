/*
 * Handles JavaScript requests to open native screens, return a push id and open the app's store
 * page. Before opening a screen, onOpenNativeScreen copies the UserInfo JSON from AsyncStorage
 * into a UserBean and saves it through AppUtil. This lets native activities see the same user as
 * JavaScript.
 */
package com.selrotix.tanwinpc.react;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.selrotix.core.utils.AppManager;
import com.selrotix.tanwinpc.MainApplication;
import com.selrotix.tanwinpc.activity.PowerStationActivity;
import com.selrotix.tanwinpc.bean.UserBean;
import com.selrotix.tanwinpc.util.AppUtil;

public class ReactMsg extends ReactContextBaseJavaModule {
    public ReactMsg(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override
    public String getName() {
        return "ReactMsg";
    }

    @ReactMethod
    public void onOpenNativeScreen(ReadableMap map) {
        try {
            Log.d("", "onOpenNativeScreen: ");
            UserBean userBean = new UserBean();
            // A new AsyncStorage re-reads the table on every call, so the saved user matches
            // current storage. With no UserInfo row, userJson is null, Gson returns null, and a
            // null user is saved.
            AsyncStorage astorage = new AsyncStorage(new ReactApplicationContext(getReactApplicationContext()));
            String userJson = astorage.getUser();
            UserBean.User user = new Gson().fromJson(userJson, UserBean.User.class);
            userBean.setUser(user);
            AppUtil.saveUserInfo(getReactApplicationContext(), userBean);
            String ActivityName = map.getString("ActivityName");
            switch (ActivityName) {
                case "StationArchives":
                    try {
                        // The ids arrive as JavaScript numbers read as doubles, then become int
                        // strings: 12.0 becomes "12". A missing key throws, and the exception is
                        // logged.
                        Double stationId = map.getDouble("stationId");
                        Double projectId = map.getDouble("projectId");
                        AppManager.currentActivity().startActivity(new Intent(AppManager.currentActivity(), PowerStationActivity.class).putExtra("stationId", stationId.intValue() + "").putExtra("projectId", projectId.intValue() + ""));
                    } catch (Exception e) {
                        Log.e("ReactMsg", "onOpenNativeScreen: ", e);
                    }
            }
        } catch (Exception e) {
            Log.e("ReactMsg", "onOpenNativeScreen: " ,e);
        }
    }

    @ReactMethod
    public String getPushId() {
        // Every call returns an empty string.
        return "";
    }

    @ReactMethod
    public void gotoEvaluate() {
        // Opens this package's store listing through a market URI. NEW_TASK is needed because the
        // start comes from the application, not an activity. With no store app installed, the
        // failure is only logged.
        Uri uri = Uri.parse("market://details?id=com.selrotix.tanwinpc");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            MainApplication.app.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("ReactMsg", "gotoEvaluate: ", e);
        }
    }
}
