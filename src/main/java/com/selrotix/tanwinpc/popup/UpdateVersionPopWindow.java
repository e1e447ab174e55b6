/*
 * Update prompt popup. onCreateContentView inflates the layout and caches its views. setData fills
 * in the version and notes and decides whether cancel is allowed, setProgress switches the panel
 * into the download view, and reset returns it to the prompt. The isMustUpdate flag set in setData
 * is read by reset, so setData must run first. The overridden setters ignore their arguments:
 * back-press and outside-touch dismissal stay disabled and the background stays black whatever a
 * caller passes.
 */
package com.selrotix.tanwinpc.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.UpdateVersionBean;

import java.math.BigDecimal;

import razerdp.basepopup.BasePopupWindow;

public class UpdateVersionPopWindow extends BasePopupWindow {

    TextView tvTitle;
    TextView tvVersion;
    TextView tvContent;
    TextView tvCancel;
    Button btnUpdate;
    RelativeLayout rlProgress;
    ProgressBar progressBar;
    TextView tvSpeed;
    TextView tvPercent;
    LottieAnimationView llAnimationView;

    private boolean isMustUpdate;

    public UpdateVersionPopWindow(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_update_version);
        tvTitle = view.findViewById(R.id.tv_title);
        tvVersion = view.findViewById(R.id.tv_version);
        tvContent = view.findViewById(R.id.tv_content);
        tvCancel = view.findViewById(R.id.tv_cancel);
        btnUpdate = view.findViewById(R.id.btn_update);
        rlProgress = view.findViewById(R.id.rl_progress);
        progressBar = view.findViewById(R.id.progress_bar);
        tvSpeed = view.findViewById(R.id.tv_speed);
        tvPercent = view.findViewById(R.id.tv_percent);
        return view;
    }

    public void setData(UpdateVersionBean bean){
        tvTitle.setText("发现新版本");
        // Only the value 1 marks a mandatory update; any other value keeps cancel available.
        isMustUpdate = bean.getIsMandatoryUpdate() == 1;
        if(isMustUpdate){
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText("取消");
        }
        // Turns literal backslash-n pairs in the server text into real line breaks.
        tvContent.setText(bean.getUpdateContent().replace("\\n","\n"));
        tvVersion.setText(bean.getVersionName());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateVersionPopWindow.this.dismiss();
            }
        });
    }

    public void reset(){
        if(isMustUpdate){
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
        }
        btnUpdate.setVisibility(View.VISIBLE);
        rlProgress.setVisibility(View.GONE);
    }

    /**
     * Hides cancel and update even for optional updates, so once a download shows progress the
     * user can't leave until reset is called.
     */
    public void setProgress(int percent,long speed){
        tvCancel.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        rlProgress.setVisibility(View.VISIBLE);
        progressBar.setProgress(percent);
        // Speed is taken as K/s. Above 1000 it is divided by 1000 and rounded up to two decimals,
        // so 1234 shows 1.24M/s while exactly 1000 stays 1000K/s.
        tvSpeed.setText(speed > 1000 ? BigDecimal.valueOf((double) speed / 1000).setScale(2, BigDecimal.ROUND_CEILING).toPlainString() + "M/s" : speed + "K/s");
        tvPercent.setText(percent + "%");
    }

    public void setListener(View.OnClickListener listener){
        btnUpdate.setOnClickListener(listener);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean allow) {
        return super.setAllowDismissWhenTouchOutside(false);
    }

    @Override
    public BasePopupWindow setBackPressEnable(boolean enable) {
        return super.setBackPressEnable(false);
    }

    @Override
    public BasePopupWindow setBackgroundColor(int color) {
        return super.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.black));
    }
}
