/*
 * Drives an identity check screen in which a verify fragment, a wait fragment and a call fragment
 * share one container, and only one of them is visible at a time. initView builds the list in that
 * fixed order and shows the first one. showFragmentByPosition switches between steps and records
 * which fragment receives activity results. Leaving the screen, through either the title's
 * complete action or the back key, posts the channel name and closes. While a video call is
 * flagged, the screen asks for confirmation first. channelName and isVideoCalling are the public
 * state that decides how the screen is left.
 */
package com.selrotix.tanwinpc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.base.HttpFragment;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.FacePhotoVerifyBean;
import com.selrotix.tanwinpc.bean.ManualFaceSignBean;
import com.selrotix.tanwinpc.fragment.FaceSignCallFragment;
import com.selrotix.tanwinpc.fragment.FaceSignVerifyFragment;
import com.selrotix.tanwinpc.fragment.FaceSignWaitFragment;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.util.AlertDialogHelp;
import com.selrotix.tanwinpc.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class ManualFaceSignActivity extends HttpActivity {

    TitleLayout titleLayout;
    FrameLayout flFragment;

    /**
     * The order matters: index 0 is FaceSignVerifyFragment, 1 is FaceSignWaitFragment and 2 is
     * FaceSignCallFragment. showDialog reaches the call fragment by index 2.
     */
    private List<HttpFragment> fragments = new ArrayList<>();
    /**
     * Index of the fragment shown last; onActivityResult forwards results only to this fragment.
     */
    private int fragmentPosition = 0;

    public boolean isVideoCalling = false;//表示是否正在通话

    /**
     * When this is null or empty, nothing is posted on exit and the screen simply closes.
     */
    public String channelName = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual_face_sign;
    }

    public ManualFaceSignBean manualFaceSignBean;
    public FacePhotoVerifyBean facePhotoVerifyBean;

    @Override
    protected void initView() {
        setTitle("身份验证");
        titleLayout.setOnTitleClickListener(new TitleLayout.OnTitleClickListener() {
            @Override
            public void onCompleteClick() {
                // Makes the same exit decision as the back key in onKeyDown.
                if (!isVideoCalling) {
                    postChannelName(STATUS_OK);
                } else {
                    showDialog();
                }

            }
        });

        fragments.add(new FaceSignVerifyFragment());
        fragments.add(new FaceSignWaitFragment());
        fragments.add(new FaceSignCallFragment());

        showFragmentByPosition(0);
    }

    /**
     * Uses one transaction. Every fragment not yet attached is added to fl_fragment with its hash
     * code as the tag, every visible fragment is hidden, and then the chosen fragment is shown.
     * For example, a first call with position 1 adds all three, hides all three and shows the wait
     * fragment. An index outside 0 to 2 throws from get after fragmentPosition has already been
     * set.
     */
    public void showFragmentByPosition(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //首先将所有的Fragment隐藏
        for (HttpFragment fragment : fragments) {
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.fl_fragment, fragment, String.valueOf(fragment.hashCode()));
            }
            if (!fragment.isHidden()) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentPosition = position;
        //显示需要显示的Fragment
        fragmentTransaction.show(fragments.get(position))
                .commit();
    }

    /**
     * Asks each FaceSignCallFragment in the list to set up its call; with the list as built in
     * initView, that is the one at index 2.
     */
    public void initVideoCall() {
        for (HttpFragment fragment : fragments) {
            if (fragment instanceof FaceSignCallFragment) {
                ((FaceSignCallFragment) fragment).initViewCall();
            }
        }
    }

    public void setTitle(String title) {
        titleLayout.setTitle(title);
    }

    private static final int STATUS_OK = 1;

    /**
     * 提交频道名，type 为 1 时提交成功后关闭页面；没有频道名时直接关闭
     */
    public void postChannelName(final int type) {
        // With no channel name, type is ignored and the screen closes at once.
        if (!TextUtils.isEmpty(channelName)) {
            HttpManager.getInstance().postChannel(channelName, type).subscribe(new BaseSubscriber<>(new HttpOnNextListener<Object>() {
                @Override
                public void onNext(Object products) {
                    // Only a successful response with type 1 closes the screen here; any other
                    // type posts the name and leaves the screen open.
                    if (type == STATUS_OK) {
                        finish();
                    }
                }
            }, ManualFaceSignActivity.this));
        } else {
            finish();
        }

    }

    private void showDialog() {
        new AlertDialogHelp(this)
                .builderNormalDialog(null, "正在视频面签中，是否退出")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the hang-up text to the call fragment before closing, so that
                        // fragment can act on the user's hang-up.
                        fragments.get(2).setData("主动挂断");
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //这里当前显示的Fragment中可以接收到调用ActivityForResult的结果
        fragments.get(fragmentPosition).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isVideoCalling) {
                postChannelName(STATUS_OK);
            } else {
                showDialog();
            }
            // Back is consumed, so default back handling never runs. Leaving goes only through
            // postChannelName or the dialog; other keys (volume) get their default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops the fragment references when the activity is destroyed; after this, any index
        // lookup into the list, such as the one in showDialog, would throw.
        fragments.clear();
        super.onDestroy();

    }
}
