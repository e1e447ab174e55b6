/*
 * Checks the server for a newer build. If one exists, it shows a popup; after the user taps it and
 * grants storage permission, the APK downloads with progress and the system installer opens.
 * checkVersion first writes the JavaScript token into NativeRouterManager.TOKEN, then compares the
 * server version with the installed versionCode. When the flow ends (already current, or popup
 * dismissed), onFinishAppUpdateAction is emitted to JavaScript. The fields lastTime and lastSize
 * are shared by every download and throttle progress updates to about once per second.
 */
package com.selrotix.tanwinpc.react;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.tanwinpc.MainApplication;
import com.selrotix.tanwinpc.bean.UpdateVersionBean;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.popup.UpdateVersionPopWindow;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;

import org.reactivestreams.Subscription;

import razerdp.basepopup.BasePopupWindow;

import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.RxDownloadKt;

public class UpdateVersionManager extends ReactContextBaseJavaModule {

    public UpdateVersionManager(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @ReactMethod
    public void checkVersion(ReadableMap map) {
        // The token goes into the shared static before getUpdateInfo is called.
        NativeRouterManager.TOKEN = map.getString("token");
        boolean showToast = map.getBoolean("showToast");
        Log.d("MMM-token", "" + NativeRouterManager.TOKEN);
        HttpManager.getInstance().getUpdateInfo("2", "2")
                .subscribe(new BaseSubscriber(new HttpOnNextListener<UpdateVersionBean>() {
                    @Override
                    public void onNext(UpdateVersionBean updateVersionBean) {
                        int localVersionCode = 0;
                        try {
                            // If the package lookup fails, localVersionCode stays 0, so any server
                            // version of 1 or more counts as newer.
                            localVersionCode = MainApplication.getInstance().getPackageManager().getPackageInfo(MainApplication.getInstance().getPackageName(), 0).versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The server version must be a plain integer string; a value like "4.9.0"
                        // throws NumberFormatException inside onNext. Example: local 49 with
                        // server "50" shows the popup, while server "49" emits the finish event.
                        int resultVersionCode = Integer.parseInt(updateVersionBean.getVersion());
                        // An equal or older server version ends the flow at once. JavaScript gets
                        // onFinishAppUpdateAction with a null payload, and the toast shows only
                        // when showToast was true.
                        if (resultVersionCode <= localVersionCode) {
                            new NativeToRNEvent().sendEventWithMap("onFinishAppUpdateAction", null);
                            if (showToast)
                                Toast.makeText(getCurrentActivity(), "已经是最新版本了", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The popup is bound to whichever activity is current when the response
                        // arrives.
                        UpdateVersionPopWindow popWindow = new UpdateVersionPopWindow(getCurrentActivity());
                        popWindow.setData(updateVersionBean);
                        popWindow.setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Permission is requested again on every tap, so after a denial
                                // the user can tap to ask again.
                                new RTPermission.Builder()
                                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .start(getCurrentActivity(), new OnPermissionResultListener() {
                                            @Override
                                            public void onAllGranted(String[] permissions) {
                                                // Any earlier file for this URL is deleted first, so
                                                // each tap downloads the APK afresh.
                                                RxDownloadKt.delete(updateVersionBean.getUpdateUrl());
                                                Flowable<Progress> flowable = RxDownloadKt.download(updateVersionBean.getUpdateUrl())
                                                        .doOnSubscribe(new Consumer<Subscription>() {
                                                            @Override
                                                            public void accept(Subscription subscription) throws Exception {

                                                                // As soon as the download subscribes, the popup
                                                                // shows 0 percent and 0 speed.
                                                                popWindow.setProgress(0, 0);
                                                            }
                                                        })
                                                        .observeOn(AndroidSchedulers.mainThread());
                                                // observeOn above puts the progress, error and
                                                // completion callbacks on the main thread, which
                                                // they need in order to touch the popup and show
                                                // toasts.
                                                flowable.subscribe(
                                                        new Consumer<Progress>() {
                                                            @Override
                                                            public void accept(Progress progress) throws Exception {
                                                                // Ticks are ignored once the popup is closed. A tick
                                                                // under 1000 ms after the last accepted one is
                                                                // skipped and leaves lastSize unchanged.
                                                                if (!popWindow.isShowing()) return;
                                                                long now = System.currentTimeMillis();
                                                                long intervalTime = now - lastTime;
                                                                if (intervalTime < 1000) return;
                                                                lastTime = now;
                                                                long size = progress.getDownloadSize();
                                                                long intervalSize = size - lastSize;
                                                                lastSize = size;
                                                                // Bytes per millisecond is roughly KB/s: 2,048,000
                                                                // bytes over 2,000 ms gives 1024.
                                                                long networkSpeed = intervalSize / intervalTime; //速度(KB/s)
                                                                popWindow.setProgress((int) progress.percent(), networkSpeed);
                                                            }
                                                        },
                                                        new Consumer<Throwable>() {
                                                            @Override
                                                            public void accept(Throwable throwable) throws Exception {
                                                                // On failure the popup is reset and the error
                                                                // message is shown as a toast.
                                                                popWindow.reset();
                                                                Toast.makeText(getCurrentActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
                                                            }
                                                        },
                                                        () -> {
                                                            // Dismissing the popup fires the dismiss listener
                                                            // below, which emits onFinishAppUpdateAction. The
                                                            // downloaded file is then handed to install.
                                                            popWindow.dismiss();
                                                            install(RxDownloadKt.file(updateVersionBean.getUpdateUrl()));
                                                        }
                                                );
                                            }

                                            @Override
                                            public void onDeined(String[] permissions) {
                                                Toast.makeText(getCurrentActivity(), "未获取到存储权限", Toast.LENGTH_LONG).show();
                                            }
                                        });
                            }
                        });
                        // Every dismissal, by the user or after a finished download, tells
                        // JavaScript the update flow is over.
                        popWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                new NativeToRNEvent().sendEventWithMap("onFinishAppUpdateAction", null);
                            }
                        });
                        popWindow.showPopupWindow();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, null));
    }

    @Override
    public String getName() {
        return "UpdateVersionManager";
    }

    /**
     * Set when the module is created, so the first tick of a download can pass the throttle
     * immediately. Both fields keep their values from one download to the next.
     */
    private long lastTime = System.currentTimeMillis();
    private long lastSize = 0;

    /**
     * Opens the system installer for the downloaded APK. From Android N onward the file is shared
     * through the FileProvider authority with a read grant. Older versions pass the plain file URI
     * instead.
     */
    public void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 在AndroidManifest中的authorities, 参数3  共享的文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(getCurrentActivity(), "com.selrotix.tanwinpc.FileProvider", file), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // getCurrentActivity is used without a null check, so this throws if no activity is
        // current when the download completes.
        getCurrentActivity().startActivity(intent);
    }
}
