/*
 * Lets the user score a station one step at a time. The intent gives the current step and the
 * station id. The five step labels are coloured to mark past, current and later steps, and the
 * user picks stars and writes advice. Submitting posts station, step, stars and advice. When the
 * reply's next step is 0 the screen closes; otherwise the screen is redrawn for that step with
 * cleared inputs. canScore and starNum carry state between the listeners and the submit request.
 */
package com.selrotix.tanwinpc.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.StationNodeScoreBean;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.react.NativeToRNEvent;
import com.selrotix.tanwinpc.view.StartView;

/**
 * 服务评价
 */

public class ServiceEvaluationActivity extends HttpActivity {
    @BindView(R.id.img_leave)
    ImageView imgLeave;
    @BindView(R.id.tv_request)
    TextView tvRequest;
    @BindView(R.id.tv_back1)
    TextView tvBack1;
    @BindView(R.id.tv_back2)
    TextView tvBack2;
    @BindView(R.id.tv_back3)
    TextView tvBack3;
    @BindView(R.id.tv_back4)
    TextView tvBack4;
    @BindView(R.id.tv_back5)
    TextView tvBack5;
    @BindView(R.id.start1)
    StartView start1;
    @BindView(R.id.edt_advice)
    EditText edtAdvice;

    /**
     * Step value sent with each submission. initState styles only the values 10 to 50.
     */
    private int canScore;
    /**
     * Set only by the star listener, as the star value truncated to an int; it stays 0 until the
     * stars change.
     */
    int starNum;
    private int stationId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_evaluation;
    }

    @Override
    protected void initView() {
        // Without the extra, canScore is 101. That matches no case in initState, so the labels
        // keep their layout styling and a submit sends 101.
        canScore = getIntent().getIntExtra("canScore", 101);
        // Without the extra, the station id falls back to 123.
        stationId = getIntent().getIntExtra("stationId", 123);

        initState(canScore);
        start1.setStarChangeListener(new StartView.OnStarChangeListener() {
            @Override
            public void onStarChange(float v) {
                // The cast truncates, so 3.5 stars becomes 3.
                starNum = (int) v;
            }
        });

    }

    /**
     * Clears the advice text and the stars, then colours the step labels. For step 30, labels 1
     * and 2 get the green background, label 3 the yellow one, and labels 4 and 5 the grey one. A
     * value outside 10 to 50 leaves the labels and canScore unchanged.
     */
    private void initState(int step) {
        edtAdvice.getText().clear();
        start1.setMark(0);
        switch (step) {
            case 10:
                canScore = 10;
                tvBack1.setBackgroundResource(R.mipmap.yellow_backkkk);
                tvBack1.setTextColor(Color.parseColor("#ffffff"));
                // Grey labels get no text colour here, so they keep whatever colour they had
                // before.
                tvBack2.setBackgroundResource(R.mipmap.grey_backkkk);
                tvBack3.setBackgroundResource(R.mipmap.grey_backkkk);
                tvBack4.setBackgroundResource(R.mipmap.grey_backkkk);
                tvBack5.setBackgroundResource(R.mipmap.grey_backkkk);
                break;
            case 20:
                canScore = 20;
                tvBack1.setBackgroundResource(R.mipmap.green_backkkk);
                tvBack1.setTextColor(Color.parseColor("#ffffff"));
                tvBack2.setBackgroundResource(R.mipmap.yellow_backkkk);
                tvBack2.setTextColor(Color.parseColor("#ffffff"));
                tvBack3.setBackgroundResource(R.mipmap.grey_backkkk);
                tvBack4.setBackgroundResource(R.mipmap.grey_backkkk);
                tvBack5.setBackgroundResource(R.mipmap.grey_backkkk);
                break;
            case 30:
                canScore = 30;
                tvBack1.setBackgroundResource(R.mipmap.green_backkkk);
                tvBack1.setTextColor(Color.parseColor("#ffffff"));
                tvBack2.setBackgroundResource(R.mipmap.green_backkkk);
                tvBack2.setTextColor(Color.parseColor("#ffffff"));
                tvBack3.setBackgroundResource(R.mipmap.yellow_backkkk);
                tvBack3.setTextColor(Color.parseColor("#ffffff"));
                tvBack4.setBackgroundResource(R.mipmap.grey_backkkk);
                tvBack5.setBackgroundResource(R.mipmap.grey_backkkk);
                break;
            case 40:
                canScore = 40;
                tvBack1.setBackgroundResource(R.mipmap.green_backkkk);
                tvBack1.setTextColor(Color.parseColor("#ffffff"));
                tvBack2.setBackgroundResource(R.mipmap.green_backkkk);
                tvBack2.setTextColor(Color.parseColor("#ffffff"));
                tvBack3.setBackgroundResource(R.mipmap.green_backkkk);
                tvBack3.setTextColor(Color.parseColor("#ffffff"));
                tvBack4.setBackgroundResource(R.mipmap.yellow_backkkk);
                tvBack4.setTextColor(Color.parseColor("#ffffff"));
                tvBack5.setBackgroundResource(R.mipmap.grey_backkkk);
                break;
            case 50:
                canScore = 50;
                tvBack1.setBackgroundResource(R.mipmap.green_backkkk);
                tvBack1.setTextColor(Color.parseColor("#ffffff"));
                tvBack2.setBackgroundResource(R.mipmap.green_backkkk);
                tvBack2.setTextColor(Color.parseColor("#ffffff"));
                tvBack3.setBackgroundResource(R.mipmap.green_backkkk);
                tvBack3.setTextColor(Color.parseColor("#ffffff"));
                tvBack4.setBackgroundResource(R.mipmap.green_backkkk);
                tvBack4.setTextColor(Color.parseColor("#ffffff"));
                tvBack5.setBackgroundResource(R.mipmap.yellow_backkkk);
                tvBack5.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
    }

    @OnClick({R.id.img_leave, R.id.tv_request})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_leave:
                finish();
                break;
            case R.id.tv_request://提交
                // The current field values are sent: the step is whatever initState last accepted,
                // and the stars are what the listener last reported.
                stationNodeScore(stationId, canScore, starNum, edtAdvice.getText().toString());
                break;
        }
    }

    private void stationNodeScore(int stationId, int canScore, int starNum, String advice) {
        HttpManager.getInstance().stationNodeScore(stationId, canScore, starNum, advice).compose(bindRecycler()).subscribe(new BaseSubscriber<StationNodeScoreBean>(
                new HttpOnNextListener<StationNodeScoreBean>() {

                    @Override
                    public void onNext(StationNodeScoreBean stationNodeScoreBean) {
                        // The event is sent on every reply before the next step is checked, so
                        // React Native hears about each scored step.
                        new NativeToRNEvent().sendEventWithMap("onSignSuccess", null);
                        // For example, next 20 redraws the screen for the second step with cleared
                        // inputs, and 0 ends the flow.
                        if (stationNodeScoreBean.getNext() == 0) {
                            finish();
                        } else {
                            initState(stationNodeScoreBean.getNext());
                        }
                    }
                }, this
        ));
    }
}
