/*
 * Runs the SMS step of contract signing. initView reads the contract id and a local image path,
 * starts a 60-second resend countdown, and requests a verification code. Submit is enabled only
 * once six digits are entered. It then sends the code, the Base64 of the image at path, and the id
 * to SignContract, fires "onSignSuccess" to React Native, and finishes. The countdown disables the
 * resend text while it runs, and onDestroy cancels it.
 */
package com.selrotix.tanwinpc.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.ResendContractVerificationBean;
import com.selrotix.tanwinpc.bean.SignContractBean;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.react.NativeToRNEvent;
import com.selrotix.tanwinpc.util.AppUtil;
import com.selrotix.tanwinpc.view.NumberInputView;
import com.selrotix.tanwinpc.view.TitleLayout;

public class MSMContractActivity extends HttpActivity {

    TitleLayout titleLayout;
    TextView phone_tv;
    NumberInputView numberInputView;
    TextView submit;
    TextView time;

    /**
     * Contract id from the intent; -1 if the caller omitted it.
     */
    private int id;
    private String path;

    /**
     * Set by the input listener: true only while exactly six digits are present, so submit clicks
     * do nothing otherwise.
     */
    private boolean canClick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msmcontract;
    }

    @Override
    protected void initView() {
        titleLayout.setActivity(this);
        titleLayout.setTitle("短信验证");

        id = getIntent().getIntExtra("id", -1);
        path = getIntent().getStringExtra("path");

        // Total 60000 ms with a tick each 1000 ms; timeCount must be created here before
        // sendMessage, because a successful send calls timeCount.start().
        timeCount = new time(60 * 1000, 1000, time);
        timeCount.start();
        sendMessage();

        numberInputView.setClickable(true);
        numberInputView.setTextChange(new NumberInputView.TextChange() {
            @Override
            public void onChange(int amount) {
                if (amount == 6) {
                    canClick = true;
                    submit.setBackgroundResource(R.drawable.cornes_8_orange);
                } else {
                    canClick = false;
                    submit.setBackgroundResource(R.drawable.shape_taskbottombackground);
                }
            }
        });
        // Resend is reachable only after onFinish, since each onTick makes the text unclickable.
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (canClick) {
                   SignContract();
               }
            }
        });
    }

    /**
     * Reads the image file at path and encodes it as Base64 when the user submits, then posts it
     * with the code and id. On success it emits the sign event with a null map and closes this
     * screen.
     */
    private void SignContract() {
        String code = numberInputView.getCurrentNumber();
        String pic = AppUtil.ImageToBase64ByLocal(path);
        HttpManager.getInstance().SignContract(id, code, pic)
                .compose(this.<SignContractBean>bindRecycler())
                .subscribe(new BaseSubscriber<SignContractBean>(new HttpOnNextListener<SignContractBean>() {
                    @Override
                    public void onNext(SignContractBean signContractBean) {
                        new NativeToRNEvent().sendEventWithMap("onSignSuccess", null);
                        finish();
                    }
                }, this));
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops pending ticks from writing to the view after destroy; this
        // assumes initView ran and created timeCount.
        timeCount.cancel();
        super.onDestroy();
    }

    private void sendMessage() {
        HttpManager.getInstance().resendContractVerificationCode(id)
                .compose(this.<ResendContractVerificationBean>bindRecycler())
                .subscribe(new BaseSubscriber<ResendContractVerificationBean>(new HttpOnNextListener<ResendContractVerificationBean>() {
                    @Override
                    public void onNext(ResendContractVerificationBean resendContractVerificationBean) {
                        // A successful send shows the phone number returned by the server and
                        // restarts the countdown from 60 seconds.
                        phone_tv.setText(resendContractVerificationBean.getPhone());
                        showMsg("发送成功");
                        timeCount.start();
                    }
                }, this));
    }

    /**
     * CountDownTimer that drives the resend text: each tick shows the remaining whole seconds and
     * blocks clicks, and finishing restores the label and clickability.
     */
    public class time extends CountDownTimer {
        private TextView tv;

        public time(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.tv = tv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv.setClickable(false);//设置不能点击
            // Integer division truncates, so 59500 ms left shows "(59)" and 999 ms shows "(0)".
            tv.setText("重新发送(" + millisUntilFinished / 1000 + ")");//设置倒计时时间
            tv.setTextColor(Color.parseColor("#999999"));
        }

        @Override
        public void onFinish() {
            tv.setText("重新发送");
            tv.setClickable(true);//重新获得点击
            tv.setTextColor(Color.parseColor("#3268FC"));
        }
    }

    /**
     * Created in initView; declared here so onDestroy and sendMessage can reach it.
     */
    private time timeCount;

}
