/*
 * Hosts a blank screen that opens the image picker (gallery or camera, chosen by the "type"
 * extra), compresses the chosen images one by one with Luban, uploads them in one request, and
 * reports the outcome to React Native. The outcome is sent through imageResultToRN, which also
 * finishes the activity. The codes are "0" with the upload beans as JSON on success, "1" for an
 * unknown type or an IOException, and "2" for any other error. Cancelling the picker or returning
 * no items finishes the activity without sending any event.
 */
package com.selrotix.tanwinpc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.tanwinpc.bean.UploadFileBean;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.react.NativeToRNEvent;
import com.selrotix.tanwinpc.util.ImagePickerHelp;
import com.selrotix.tanwinpc.view.imagepick.bean.ImageItem;
import com.selrotix.tanwinpc.view.imagepick.ui.ImageGridActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class EmptyProvideImageActivity extends HttpActivity {
    /**
     * Request code shared by the gallery and camera launches; onActivityResult only handles this
     * code and finishes on any other.
     */
    public static final int REQUEST_CODE_IMAGE = 10085;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain View is set as content here, so the layout id from getLayoutId is not used to
        // build this screen.
        setContentView(new View(this));
        // Type "0" is the gallery: "max" is clamped to 1..100, so a missing or 0 max gives 1, 30
        // stays 30, and 150 becomes 100.
        if ("0".equals(getIntent().getStringExtra("type"))) {       //图库, 最多100张
            int max = getIntent().getIntExtra("max", 1);
            if (max <= 0) {
                new ImagePickerHelp().init(1);
            } else {
                new ImagePickerHelp().init(Math.min(max, 100));
            }
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_IMAGE);
        } else if ("1".equals(getIntent().getStringExtra("type"))) {     //相机
            new ImagePickerHelp().init(1);
            Intent intent = new Intent(this, ImageGridActivity.class).putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
            startActivityForResult(intent, REQUEST_CODE_IMAGE);
        } else {
            // Any other or missing type reports code "1" with an empty result and finishes at
            // once.
            imageResultToRN("1", "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result code of the image picker when items were chosen
        if (resultCode != ImageGridActivity.RESULT_CODE_ITEMS || data == null) {
            finish();
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_IMAGE:
                // Image paths are copied in picker order, so the upload list keeps the order the
                // user chose.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImageGridActivity.EXTRA_RESULT_ITEMS);
                if (images == null || images.size() <= 0) {
                    finish();
                    return;
                }
                String[] arr = new String[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    ImageItem image = images.get(i);
                    arr[i] = image.path;
                }
                compress(arr);
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Runs on the io scheduler. concatMap compresses files strictly one after another and keeps
     * their order, and toList waits for all of them before a single uploadFiles call. The "size"
     * extra (default 500) is passed to Luban's ignoreBy threshold. If one compression throws
     * IOException, the stream errors, nothing is uploaded, and onError reports code "1".
     */
    public void compress(String... files) {
        Observable.from(files)
                .subscribeOn(Schedulers.io())
                .concatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String file) {
                        try {
                            return Observable.just(Luban.with(EmptyProvideImageActivity.this)
                                    .load(file)
                                    .ignoreBy(getIntent().getIntExtra("size", 500))
                                    .get(file).getAbsolutePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                    }
                })
                .toList()
                .flatMap(new Func1<List<String>, Observable<List<UploadFileBean>>>() {
                    @Override
                    public Observable<List<UploadFileBean>> call(List<String> strings) {
                        return HttpManager.getInstance().uploadFiles(strings.toArray(new String[strings.size()]));
                    }
                })
                .compose(this.<List<UploadFileBean>>bindRecycler())
                .subscribe(new BaseSubscriber<List<UploadFileBean>>(new HttpOnNextListener<List<UploadFileBean>>() {
                    @Override
                    public void onNext(List<UploadFileBean> strings) {
                        imageResultToRN("0", new Gson().toJson(strings));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An IOException, from compression or upload, ends the loading state and
                        // reports "1". Any other throwable reports "2" without calling
                        // loadingFinished here.
                        if (e instanceof IOException) {
                            loadingFinished();
                            imageResultToRN("1", "");
                        } else {
                            imageResultToRN("2", "");
                        }
                    }
                }, this));
    }

    /**
     * Sends the "onImageCompresSuccess" event with "code" and "result" strings and then finishes,
     * so each reported outcome also closes this screen.
     */
    public void imageResultToRN(String code, String result) {
        WritableMap responseMap = Arguments.createMap();
        responseMap.putString("code", code);
        responseMap.putString("result", result);
        new NativeToRNEvent().sendEventWithMap("onImageCompresSuccess", responseMap);
        Log.d("MMM", result);
        finish();
    }
}
