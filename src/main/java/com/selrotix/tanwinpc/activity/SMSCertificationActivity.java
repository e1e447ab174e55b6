/*
 * Runs the SMS code step: it shows the phone number passed in the intent, starts a 60-second
 * resend countdown at once, enables submit only when six digits are entered, and sends the code to
 * the server for checking. A successful resend restarts the same countdown. An accepted code sends
 * an "onSignSuccess" event to the React Native side and closes the screen. The timer in timeCount
 * is shared by initView, sendMessage and onDestroy.
 */
package com.selrotix.tanwinpc.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.ResultBean;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.react.NativeToRNEvent;
import com.selrotix.tanwinpc.view.NumberInputView;
import com.selrotix.tanwinpc.view.TitleLayout;

/**
 * 短信验证
 */
public class SMSCertificationActivity extends HttpActivity {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.phone)
    TextView phone_tv;
    @BindView(R.id.numberInputView)
    NumberInputView numberInputView;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.time)
    TextView time ;
    /**
     * Created in initView and restarted by sendMessage, so it is already set by the time onDestroy
     * cancels it.
     */
    private time timeCount;
    private String phone;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_smscertification;
    }

    @Override
    protected void initView() {
        titleLayout.setActivity(this);
        titleLayout.setTitle("短信验证");
        // Without a "phone" extra this is null, and the TextView then shows empty text.
        phone = getIntent().getStringExtra("phone");
        phone_tv.setText(phone);
         timeCount = new time(60000, 1000, time);
        timeCount.start();    //启用倒计时类,（参数1）60秒结束时间，（参数2）1秒倒计时
        submit.setBackgroundResource(R.drawable.cornes_8_gray);
        numberInputView.setTextChange(new NumberInputView.TextChange() {
            @Override
            public void onChange(int digitCount) {
                // Any count other than six keeps submit grey and canClick false, for example five
                // digits, or six digits after one is deleted.
                if (digitCount==6){
                    canClick=true;
                    submit.setBackgroundResource(R.drawable.cornes_8_orange);
                }else {
                    canClick=false;
                    submit.setBackgroundResource(R.drawable.cornes_8_gray);
                }
            }
        });
        // Taps only reach sendMessage after the countdown ends, because every onTick makes the
        // label unclickable and only onFinish makes it clickable again.
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with fewer than six digits does nothing; otherwise the keyboard is closed
                // before the code is sent.
                if (canClick){
                    numberInputView.closeInputMethod();
                    verifyVerificationCode();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard only when the input method is active and some view has focus with a
     * window token. HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
     */
    private void closeKeyboard() {
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void verifyVerificationCode() {
        // The code comes straight from the input view; checkCode is given only this code, not the
        // phone number.
        String code = numberInputView.getCurrentNumber();
        HttpManager.getInstance().checkCode(code).compose(bindRecycler()).subscribe(new BaseSubscriber<ResultBean>(
                new HttpOnNextListener<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        // Code 0 means the code was accepted; otherwise the server's message shows.
                        if (resultBean.getCode()!=0){
                            showMsg(resultBean.getMsg());
                            return;
                        }
                        // On success the event goes to React Native with a null map, then a toast
                        // shows and the screen finishes.
                        new NativeToRNEvent().sendEventWithMap("onSignSuccess",null);
                        ToastUtils.showToast(getApplicationContext(),"验证成功");
                        finish();
                     }
                    @Override
                    public void onError(Throwable e) {
                        // Errors fall through to HttpOnNextListener's own onError.
                        super.onError(e);
                    }
                },this
        ));
    }

    /**
     * Asks the server to send a new code. sendCode takes no arguments, so no number is passed from
     * here.
     */
    private void sendMessage() {

        HttpManager.getInstance().sendCode().compose(bindRecycler()).subscribe(new BaseSubscriber<ResultBean>(
                new HttpOnNextListener<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        if (resultBean.getCode()==0){
                            showMsg("发送成功");
                            // Starting the timer again begins a fresh 60-second count, and the
                            // next tick makes the label unclickable again.
                            timeCount.start();
                        }else {
                            showMsg(resultBean.getMsg());
                        }
                    }
                },this
        ));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, which would otherwise keep writing to the label of a
        // destroyed screen.
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * 定义一个倒计时的内部类
     */
    private boolean canClick=false;
    /**
     * Countdown that drives the TextView passed to it, ticking every countDownInterval ms until
     * millisInFuture has run out.
     */
    public class time extends CountDownTimer {
        private TextView tv;

        public time(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);
            this.tv = tv;

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv.setClickable(false);
            // Integer division truncates, so 45,300 ms left shows 45 in the parentheses.
            tv.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            tv.setTextColor(Color.parseColor("#999999"));

        }

        @Override
        public void onFinish() {//计时完毕时触发
            // At the end the seconds are dropped and the label becomes tappable for a resend.
            tv.setText("重新发送");
            tv.setClickable(true);
            tv.setTextColor(Color.parseColor("#3268FC"));
        }
    }
}
