/*
 * Shows an elapsed-time counter while the fragment is visible. onHiddenChanged drives it: showing
 * the fragment starts the timer, asks the host ManualFaceSignActivity to set up the video call and
 * sets the title, while hiding it stops the timer. startCount and stopCount share mTimer and
 * mTimerTask, and the null checks keep at most one timer running. countTime is never reset, so a
 * restart continues from the previous value.
 */
package com.selrotix.tanwinpc.fragment;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.react.bridge.UiThreadUtil;
import com.selrotix.core.base.HttpFragment;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.activity.ManualFaceSignActivity;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class FaceSignWaitFragment extends HttpFragment {
    TextView tvTime;
    LottieAnimationView llAnimationView;

    private Timer mTimer;
    private TimerTask mTimerTask;
    private int countTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_sign_wait;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // initVideoCall runs on every show, not only the first one.
        if (!hidden) {
            startCount();
            ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).initVideoCall();
            ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).setTitle("等待面签");
        }else {
            stopCount();
        }
    }

    private void startCount() {
        if (mTimer == null && mTimerTask == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so the label update and the
                    // getTime call inside the lambda are posted to the UI thread.
                    UiThreadUtil.runOnUiThread(() -> tvTime.setText(getTime()));
                }
            };
            // The first tick comes immediately, so the screen shows 00:01 at once, then one every
            // 1000 ms.
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    private void stopCount() {
        if (mTimer != null) {
            mTimer.cancel();
            // a cancelled Timer cannot be rescheduled, so drop it to allow a restart
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private String getTime() {
        // The counter is incremented before formatting, so the first tick reads 00:01. For
        // example, 75 gives minute 1 and second 15, shown as "01:15"; minutes are not capped, so
        // 6000 shows "100:00".
        countTime += 1;
        int second = countTime % 60;
        int minute = countTime / 60;
        return new StringBuffer()
                .append(padTwoDigits(minute))
                .append(":")
                .append(padTwoDigits(second))
                .toString();
    }

    private String padTwoDigits(int value) {
        // Only single digits get a leading zero: 7 becomes "07" and 12 stays "12".
        if (value < 10) {
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer so its thread does not keep posting updates after the fragment is
        // destroyed.
        stopCount();
        super.onDestroy();
    }
}
