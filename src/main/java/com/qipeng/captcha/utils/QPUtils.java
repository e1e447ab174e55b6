/*
 * Helpers shared by the captcha code: fixed file locations under filesDir, copying assets there,
 * and collecting device fields for error reports and the x-app-info header.
 */
package com.qipeng.captcha.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class QPUtils {

    //验证页面
    public static File getSDKH5File(Context ctx) {
        // QPCaptchaDialog loads this copy when it exists, otherwise the same page from assets.
        return new File(ctx.getFilesDir(), "yunpian.html");
    }

    //验证 js sdk
    public static File getSDKJSFile(Context ctx) {
        return new File(ctx.getFilesDir(), "riddler-sdk.js");
    }

    //页面与原生的桥接 js
    public static File getSDKHybridJSFile(Context ctx) {
        return new File(ctx.getFilesDir(), "hybird.js");
    }

    //把 assets 里的文件复制到 destPath
    public static void copyFilesAssets(Context ctx, String assetName, String destPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = ctx.getAssets().open(assetName);
            out = new FileOutputStream(destPath);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static String getUA() {
        // Gives "Mozilla/5.0 (Linux; Android <release>; <model>)" from the Build fields.
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    //请求头 x-app-info
    public static String getHeaderDeviceInfos(Context ctx) {
        StringBuilder sb = new StringBuilder();
        // Joins the device fields as key=value pairs separated by ';', e.g.
        // "os=android;model=<model>"; values are not escaped and the order follows HashMap
        // iteration.
        for (Map.Entry<String, String> entry : getDeviceInfos(ctx).entrySet()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    public static HashMap<String, String> getDeviceInfos(Context ctx) {
        // A new mutable map per call, so callers such as ErrorReporter can add their own keys.
        HashMap<String, String> infos = new HashMap<>();
        infos.put("os", "android");
        infos.put("os_version", Build.VERSION.RELEASE);
        infos.put("brand", Build.BRAND);
        infos.put("model", Build.MODEL);
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // Pixels from the current display metrics, e.g. "1080x2340".
        infos.put("screen", dm.widthPixels + "x" + dm.heightPixels);
        infos.put("lang", Locale.getDefault().toString());
        infos.put("app_id", ctx.getPackageName());
        try {
            // If the lookup fails, app_version is simply absent; versionName itself may also be
            // null.
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            infos.put("app_version", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Null-safe and silent on close errors, so cleanup in finally never hides the method's own
     * result.
     */
    static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
