/*
 * Prepares and runs a singleton captcha client. init copies the bundled HTML and script assets
 * into app storage when the hybrid script is missing or the stored SDK version differs. It then
 * saves a persistent client id and fills the shared HttpClient headers once per process. At most
 * once a day, a background thread posts device info and fetches a version manifest, downloading
 * any script or page whose version differs. It then updates the stored versions, the static
 * version fields and the version header. verify shows a dialog for a config, and release drops the
 * instance and the headers so the next init rebuilds them.
 */
package com.qipeng.captcha;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qipeng.captcha.ui.QPCaptchaDialog;
import com.qipeng.captcha.utils.QPUtils;
import com.qipeng.captcha.utils.HttpClient;
import com.qipeng.captcha.utils.HttpClient.HttpResponse;
import com.qipeng.captcha.utils.ErrorReporter;
import com.qipeng.captcha.utils.PreferenceHelper;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class QPCaptcha {
    /**
     * Compared with the stored "qp_version"; changing this string makes the next init re-copy
     * every bundled asset.
     */
    private final String sdkVersion = "v1.0.7";

    //监测版本
    public static String h5Version = "0.0.1";
    /**
     * The update thread overwrites these after a successful download, and they always feed the
     * x-internal-versions header.
     */
    public static String h5Minor = "0.2";
    public static String jsSdkVersion = "0.2.2";
    public static String jsSdkMinor = "0.2.3";
    /**
     * Keeps a second update thread from starting while one runs; only the end of that thread's run
     * clears it.
     */
    private static boolean updating = false;

    private static QPCaptcha instance;

    private QPCaptcha() {
    }

    /**
     * Creates the instance lazily; after release() the next call builds a fresh one.
     */
    public static QPCaptcha getInstance() {
        if (instance == null) {
            synchronized (QPCaptcha.class) {
                if (instance == null) {
                    instance = new QPCaptcha();
                }
            }
        }
        return instance;
    }

    public String getSDKVersion() {
        return this.sdkVersion;
    }

    public void init(final Context ctx, String appId) {
        if (ctx == null || TextUtils.isEmpty(appId)) {
            throw new RuntimeException("context or appId is null");
        }
        // For example, a stored "qp_version" of "v1.0.6" against "v1.0.7" sets this, as does a
        // missing hybrid script even when the versions match.
        boolean fileChanged = false;
        // check js file
        File sdkJSFile = QPUtils.getSDKHybridJSFile(ctx);
        // firstly check local file
        if (!sdkJSFile.exists()) {
            fileChanged = true;
        }
        // check version
        final PreferenceHelper prefs = PreferenceHelper.getInstance(ctx);
        // The empty default never equals the SDK version, so a first run always copies.
        String last_version = prefs.getString("qp_version", "");
        if (!TextUtils.equals(last_version, getSDKVersion())) {
            fileChanged = true;
        }

        // All three assets are re-copied together, even when only one trigger fired.
        if (fileChanged) {
            // copy file to filesDir
            QPUtils.copyFilesAssets(ctx, "yunpian.html",
                    QPUtils.getSDKH5File(ctx).getAbsolutePath());
            QPUtils.copyFilesAssets(ctx, "riddler-sdk.js",
                    QPUtils.getSDKJSFile(ctx).getAbsolutePath());
            QPUtils.copyFilesAssets(ctx, "hybird.js",
                    QPUtils.getSDKHybridJSFile(ctx).getAbsolutePath());
            prefs.putString("qp_version", getSDKVersion());
            // the copied files are the bundled versions, so a newer one is fetched again
            prefs.putString("sdk_js_version", jsSdkVersion);
            prefs.putString("sdk_js_minor", jsSdkMinor);
            prefs.putString("sdk_h5_version", h5Version);
            prefs.putString("sdk_h5_minor", h5Minor);
        }

        //设置请求头
        String client_id = prefs.getString("KEY_STRING_CLIENT_ID", "");
        // Generated once as 32 hex characters (a UUID without dashes) and persisted, so it stays
        // the same across launches.
        if (TextUtils.isEmpty(client_id)) {
            client_id = UUID.randomUUID().toString().replace("-", "");
            prefs.putString("KEY_STRING_CLIENT_ID", client_id);
        }
        prefs.putString("KEY_STRING_APP_ID", appId);
        // Built only while null, so a later init with another appId leaves x-captcha-id unchanged
        // until release() clears the map.
        if (HttpClient.headers == null) {
            HttpClient.headers = new HashMap<>();
            String UA = QPUtils.getUA() + " YunPianCaptchaSDK/" + getSDKVersion();
            HttpClient.headers.put("User-Agent", UA);
            HttpClient.headers.put("x-client-id", client_id);
            // With the default fields this yields "h5=0.0.1(0.2);js-sdk=0.2.2(0.2.3);".
            HttpClient.headers.put("x-internal-versions",
                    "h5=" + h5Version + "(" + h5Minor + ");js-sdk=" + jsSdkVersion + "(" + jsSdkMinor + ");");
            HttpClient.headers.put("x-app-info", QPUtils.getHeaderDeviceInfos(ctx));
            HttpClient.headers.put("x-captcha-id", appId);
        }

        //上传用户信息
        long lastInitTime = prefs.preferences.getLong("KEY_LONG_LAST_INIT_TIME", 0);
        // 24 h is 86,400,000 ms; the default of 0 makes a first run always report.
        boolean needReport = System.currentTimeMillis() - lastInitTime > 24 * 60 * 60 * 1000;
        if (needReport && !updating) {
            updating = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpResponse response = HttpClient.request("analytics/collect", QPUtils.getDeviceInfos(ctx));
                    // The timestamp is saved only on HTTP 200, so a failed report is retried on
                    // the next init.
                    if (response.code == 200) {
                        prefs.editor = prefs.preferences.edit();
                        prefs.editor.putLong("KEY_LONG_LAST_INIT_TIME", System.currentTimeMillis());
                        prefs.editor.apply();
                    } else {
                        ErrorReporter.report(ctx, "init", "code = " + response.code + " msg = " + response.message);
                    }
                    //检测更新
                    response = HttpClient.request("https://www.yunpian.com/static/official/js/libs/native/version.json",
                            new HashMap<String, String>());
                    if (response.code == 200) {
                        try {
                            JSONObject json = new JSONObject((String) response.body);
                            JSONObject js = json.optJSONObject("sdk");
                            String version = js.optString("version");
                            String minor = js.optString("minor");
                            String current_version = PreferenceHelper.getInstance(ctx).getString("sdk_js_version", jsSdkVersion);
                            String current_minor = PreferenceHelper.getInstance(ctx).getString("sdk_js_minor", jsSdkMinor);
                            // Any mismatch triggers a download, not only a newer version: stored
                            // "0.2.3" against a manifest "0.2.2" also downloads.
                            if (!TextUtils.equals(version, current_version) || !TextUtils.equals(minor, current_minor)) {
                                // The download overwrites the script file, and versions are saved
                                // only on success, so a failure retries next time.
                                boolean success = HttpClient.download(js.optString("url"), QPUtils.getSDKJSFile(ctx));
                                if (success) {
                                    PreferenceHelper.getInstance(ctx).putString("sdk_js_version", version);
                                    PreferenceHelper.getInstance(ctx).putString("sdk_js_minor", minor);
                                    jsSdkVersion = version;
                                    jsSdkMinor = minor;
                                    // Rebuilt so that later requests carry the new script version.
                                    HttpClient.headers.put("x-internal-versions",
                                            "h5=" + h5Version + "(" + h5Minor + ");js-sdk=" + jsSdkVersion + "(" + jsSdkMinor + ");");
                                }
                            }
                            // The same check and download as above, for the H5 page file.
                            js = json.optJSONObject("h5");
                            version = js.optString("version");
                            minor = js.optString("minor");
                            current_version = PreferenceHelper.getInstance(ctx).getString("sdk_h5_version", h5Version);
                            current_minor = PreferenceHelper.getInstance(ctx).getString("sdk_h5_minor", h5Minor);
                            if (!TextUtils.equals(version, current_version) || !TextUtils.equals(minor, current_minor)) {
                                boolean success = HttpClient.download(js.optString("url"), QPUtils.getSDKH5File(ctx));
                                if (success) {
                                    PreferenceHelper.getInstance(ctx).putString("sdk_h5_version", version);
                                    PreferenceHelper.getInstance(ctx).putString("sdk_h5_minor", minor);
                                    h5Version = version;
                                    h5Minor = minor;
                                    HttpClient.headers.put("x-internal-versions",
                                            "h5=" + h5Version + "(" + h5Minor + ");js-sdk=" + jsSdkVersion + "(" + jsSdkMinor + ");");
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error is only logged, and the flag below is still cleared.
                            e.printStackTrace();
                        }
                    } else {
                        ErrorReporter.report(ctx, "check_version", "code = " + response.code + " msg = " + response.message);
                    }
                    updating = false;
                }
            }).start();
        }
    }

    /**
     * Stored files and preferences are kept; only the in-memory instance and headers are cleared.
     */
    public void release() {
        instance = null;
        HttpClient.headers = null;
    }

    /**
     * Each call builds and shows a new dialog with the QPDialog style.
     */
    public void verify(@NonNull QPCaptchaConfig config) {
        QPCaptchaDialog dialog = new QPCaptchaDialog(config, R.style.QPDialog);
        dialog.show();
    }
}
