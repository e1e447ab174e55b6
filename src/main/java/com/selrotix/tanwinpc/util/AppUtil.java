package com.selrotix.tanwinpc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Base64;

import com.google.gson.Gson;
import com.selrotix.core.base.BaseApplication;
import com.selrotix.tanwinpc.bean.UserBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Small app-wide helpers: the saved user (JSON in SharedPreferences), phone check, Base64 of a
 * file, double-click guard and dp conversion.
 */
public class AppUtil {
    private static final String PREFS = "user";
    private static final String KEY_USER = "UserInfo";
    private static final long FAST_CLICK_MS = 500;
    private static long lastClickTime;

    /**
     * The saved user, or an empty UserBean when none was saved yet.
     */
    public static UserBean getUserInfo(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER, null);
        UserBean userBean = json == null ? null : new Gson().fromJson(json, UserBean.class);
        return userBean == null ? new UserBean() : userBean;
    }

    public static void saveUserInfo(Context context, UserBean userBean) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_USER, new Gson().toJson(userBean)).apply();
    }

    /**
     * Token of the saved user, "" when there is none.
     */
    public static String getToken() {
        UserBean.User user = getUserInfo(BaseApplication.app).getUser();
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean validatePhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * The file's bytes in Base64 (no line breaks), or null when it cannot be read.
     */
    public static String ImageToBase64ByLocal(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * True for a click that follows the last accepted click within 500 ms.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && time >= lastClickTime && time - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
