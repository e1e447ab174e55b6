/*
 * Captures a handwritten signature in landscape and passes it on as an image file. initView locks
 * the orientation and reads the project id from the intent. onClick is reached through the
 * binder's listeners and does one of three things: clears the pad, closes the screen, or saves the
 * signature and opens MSMContractActivity with the id and the file path.
 */
package com.selrotix.tanwinpc.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.venusic.handwrite.view.HandWriteView;
import com.selrotix.core.base.HttpActivity;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.SubmitContractDataBean;
import com.selrotix.tanwinpc.util.AppUtil;

import java.io.File;
import java.io.IOException;

/**
 * 描述 手写签名
 */
public class SignatureActivity extends HttpActivity {
    @BindView(R.id.title_back_rl)
    ImageView title_back_rl;
    @BindView(R.id.upload)
    ImageView upload;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.handWriteView)
    HandWriteView handWriteView;

    private SubmitContractDataBean submitContractDataBean;
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
        submitContractDataBean = getIntent().getParcelableExtra("SubmitContractDataBean");
        // Falls back to -1 when the "id" extra is absent; the value is forwarded unchanged.
        id = getIntent().getIntExtra("id", -1);
    }

    @OnClick({R.id.title_back_rl, R.id.upload, R.id.clear})
    public void onClick(View view) {
        // Returns without acting whenever AppUtil.isFastDoubleClick() is true. This check comes on
        // top of the binder's own debounce.
        if (AppUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.upload:
                // An empty pad is refused with a message, so no blank file is written or passed
                // on.
                if (!handWriteView.isSign()) {
                    showMsg("您没有签名~");
                    return;
                }
                try {
                    // The file name is fixed, so each upload overwrites the previous signature.png
                    // in the external cache directory.
                    String path = getExternalCacheDir().getPath() + File.separator + "signature.png";
                    handWriteView.save(path, true, 10,false);
                    startActivity(new Intent(this, MSMContractActivity.class)
                            .putExtra("id", id)
                            .putExtra("path", path)
                    );
                    // The screen closes only after the next screen has been started. On an
                    // IOException it stays open and shows the exception message, so the user can
                    // try again.
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    showMsg(e.getMessage());
                }
                break;
            case R.id.clear:
                handWriteView.clear();
                break;
            case R.id.title_back_rl:
                finish();
                break;
        }
    }
}
