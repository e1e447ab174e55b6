/*
 * Runs a camera-based identity check. The submit button asks for storage and camera permissions,
 * then starts the camera app writing a full-size photo to a fixed file. After that it compresses
 * and uploads the photo, sends the returned URL for face comparison against the current project,
 * and on a passing result fetches the manual face-sign data. Each network step starts the next one
 * from its onNext, so the callbacks fix the order. Results are written into fields of the hosting
 * ManualFaceSignActivity, and the last step asks that activity to switch to position 1.
 */
package com.selrotix.tanwinpc.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.selrotix.core.base.HttpFragment;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.activity.ManualFaceSignActivity;
import com.selrotix.tanwinpc.bean.FacePhotoVerifyBean;
import com.selrotix.tanwinpc.bean.ManualFaceSignBean;
import com.selrotix.tanwinpc.bean.UploadFileBean;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.react.NativeRouterManager;
import com.selrotix.tanwinpc.view.imagepick.util.Utils;

import java.io.File;
import java.util.List;
import java.util.Objects;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FaceSignVerifyFragment extends HttpFragment {
    TextView tvName;
    TextView tvSubmit;

    /**
     * Set by takePicture and read by uploadImage after the camera returns; it stays null until
     * takePicture has run at least once.
     */
    private File takeImageFile;
    /**
     * Request code that lets onActivityResult match the camera result back to takePicture.
     */
    private int PICK_FROM_CAMERA = 201;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_sign_verify;
    }

    @Override
    protected void initView() {
        tvName.setText(String.format(getString(R.string.fragment_face_sign_verify_name), NativeRouterManager.ownerName));
        tvSubmit.setOnClickListener(view -> {
            // The camera opens only from onAllGranted; if any of the three permissions is refused,
            // a message is shown and the flow stops there.
            new RTPermission.Builder()
                    .permissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    ).start(getActivity(), new OnPermissionResultListener() {
                @Override
                public void onAllGranted(String[] permissions) {
                    takePicture();
                }

                @Override
                public void onDeined(String[] permissions) {
                    showMsg("未授予相关权限！");
                }
            });
        });


    }

    public void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // These extras are hints that a camera app may honour or ignore; result handling does not
        // depend on them.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("autofocus", true);
        intent.putExtra("fullScreen", false);
        intent.putExtra("showActionIcons", false);
        // Uses the app-specific external pictures directory when Utils.existSDCard reports
        // external storage, otherwise the internal files directory.
        if (Utils.existSDCard()) {
            takeImageFile = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            takeImageFile = getContext().getFilesDir();
        }
        // The file name is the same on every call, so each capture overwrites the previous photo.
        takeImageFile = new File(takeImageFile, "person_verify.jpg");
        // 默认情况下，即不需要指定intent.putExtra(MediaStore.EXTRA_OUTPUT),
        // 照相机会自动返回一个被缩小的Bitmap对象, 如果指定intent.putExtra(MediaStore.EXTRA_OUTPUT),
        // 则会将拍摄的图像以源文件大小，返回一个拍摄图片文件

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(takeImageFile));
        } else {
            String authority = "com.selrotix.tanwinpc.FileProvider";
            Uri fileUri = FileProvider.getUriForFile(getActivity(), authority, takeImageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        }
        // The outcome arrives in onActivityResult under PICK_FROM_CAMERA.
        startActivityForResult(intent, PICK_FROM_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_FROM_CAMERA) {
            // Continues on RESULT_OK, with or without a returned Intent: the photo was written to
            // takeImageFile. Any other result ends the flow silently.
            if (resultCode == Activity.RESULT_OK) {
                // Any exception while starting compression is only logged, so the user sees no
                // message.
                try {
                    uploadImage();
                } catch (Exception e) {
                    Log.e("FaceSignVerifyFragment", "onActivityResult: ", e);
                }
            }
        }
    }

    public void uploadImage() {
        // Compression runs asynchronously through Luban; ignoreBy(500) leaves images below the 500
        // KB threshold uncompressed.
        Luban.with(getContext())
                .load(takeImageFile.getPath())
                .ignoreBy(500)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The loading indicator covers compression only; both onSuccess and
                        // onError hide it before anything else happens.
                        onLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        loadingFinished();
                        String pathName = file.getAbsolutePath();
                        HttpManager.getInstance().uploadFiles(pathName)
                                .compose(bindRecycler())
                                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<List<UploadFileBean>>() {

                                    @Override
                                    public void onNext(List<UploadFileBean> uploadFileBeans) {
                                        // Only the first entry's URL goes on to face comparison; a
                                        // null or empty list ends the flow without any message.
                                        if (uploadFileBeans != null && uploadFileBeans.size() > 0) {
                                            postCompareForId(uploadFileBeans.get(0).getUrl());
                                        }
                                    }
                                }, FaceSignVerifyFragment.this));
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingFinished();
                        showMsg(e.getMessage());
                    }
                }).launch();
    }

    /**
     * 人脸比对
     */
    public void postCompareForId(String url) {
        // The project id is read from static state on NativeRouterManager at call time.
        HttpManager.getInstance().postCompareForId(NativeRouterManager.projectId, url)
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<FacePhotoVerifyBean>() {
                    @Override
                    public void onNext(FacePhotoVerifyBean facePhotoVerifyBean) {
                        // A false result shows a message and stops; the activity's fields stay
                        // unchanged and no manual face-sign info is fetched.
                        if (facePhotoVerifyBean.isArtificialFace()) {
                            ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).facePhotoVerifyBean = facePhotoVerifyBean;
                            getManualFaceSignInfo();
                        } else {
                            showMsg("isArtificialFace == false");
                        }
                    }
                }, this));
    }

    /**
     * 获取人工面签信息
     */
    public void getManualFaceSignInfo() {
        HttpManager.getInstance().getManualFaceSignInfo(NativeRouterManager.projectId)
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ManualFaceSignBean>() {
                    // The bean is stored on the activity before showFragmentByPosition(1) runs, so
                    // the data is already in place when the switch happens.
                    @Override
                    public void onNext(ManualFaceSignBean manualFaceSignBean) {
                        ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).manualFaceSignBean = manualFaceSignBean;
                        ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).showFragmentByPosition(1);
                    }
                }, this));
    }

}
