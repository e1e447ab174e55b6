/*
 * Shows the installation record for one power station as five rows (design, credit, delivery,
 * build, grid), each drawn with the finished icon and colour when the server marks that stage
 * finished. stationNodeDetail fetches the node details and fills the row styles plus the cached
 * lists, capacity and image. onViewClicked later hands these to detail screens or to a
 * DialogHomepageFragment. initStationData fetches all stations to build a station-switch popup
 * whose choice rewrites the saved user info. initView runs both requests with the intent's station
 * id, and onResume runs them again with the saved user's id; rating goes sure, then
 * stationNodeServiceScore, then stationType.
 */
package com.selrotix.tanwinpc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.tanwinpc.MainActivity;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.ContractCheckBean;
import com.selrotix.tanwinpc.bean.RecommendInfoBean;
import com.selrotix.tanwinpc.bean.ResultBean;
import com.selrotix.tanwinpc.bean.StationChangeBean;
import com.selrotix.tanwinpc.bean.StationListBean;
import com.selrotix.tanwinpc.bean.StationNodeDetailBean;
import com.selrotix.tanwinpc.bean.StationTypeInfoBean;
import com.selrotix.tanwinpc.bean.UserBean;
import com.selrotix.tanwinpc.bean.SwitchPowerStationBean;
import com.selrotix.tanwinpc.fragment.DialogHomepageEvaluationFragment;
import com.selrotix.tanwinpc.fragment.DialogHomepageFragment;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.util.AppUtil;
import com.selrotix.tanwinpc.view.SwitchPowerStationPopup;
import com.selrotix.tanwinpc.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DialogHomepageFragment's listener so the dialogs opened from rows 2 and 3 can call
 * back into back and sure.
 */
public class DanganActivity extends HttpActivity implements DialogHomepageFragment.DialogHomepageListener {

    /**
     * Reused for each dialog opened from onViewClicked; a new Bundle is created before each
     * attach.
     */
    private Bundle bundle;
    /**
     * The canScore value from the latest node detail response, forwarded to the evaluation screen
     * when the finish button is clicked.
     */
    private int canScore;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private DialogHomepageFragment dialogHomePageFragment;
    /**
     * Station list from the latest stationList response; popup indexes map one to one onto this
     * list, and dispose relies on that.
     */
    private List<StationListBean.ListBean> list;
    TitleLayout titleLayout;
    TextView stationname;
    ImageView itemImg1;
    TextView itemTv1;
    LinearLayout itemLayout1;
    ImageView itemImg2;
    TextView itemTv2;
    LinearLayout itemLayout2;
    ImageView itemImg3;
    TextView itemTv3;
    LinearLayout itemLayout3;
    ImageView itemImg4;
    TextView itemTv4;
    LinearLayout itemLayout4;
    ImageView itemImg5;
    TextView itemTv5;
    TextView tvFinish;
    private SwitchPowerStationPopup switchPowerStationPopup;
    private List<SwitchPowerStationBean> switchPowerStationBeans;
    private int type = 0;

    boolean isClick = true;
    boolean isFinish = true;

    @Override
    protected void initView() {
        titleLayout.setActivity(this);
        titleLayout.setTitle("安装档案");
        // The first load uses the station id passed in the intent, while onResume reloads with the
        // id stored in the saved user info.
        stationNodeDetail(getIntent().getStringExtra("stationId"));
        initStationData();

    }

    //设置图标颜色的
    public void initColor(ImageView img, TextView tv, boolean isFinish) {
        // Finished stages get the select icon and the finished colour; others get the unselect
        // icon and the neutral colour. img and tv must belong to the same row.
        if (isFinish) {
            img.setImageResource(R.mipmap.select);
            tv.setTextColor(Color.parseColor("#2FC651"));
        } else {
            img.setImageResource(R.mipmap.unselect);
            tv.setTextColor(Color.parseColor("#424B60"));
        }
    }

    /**
     * Filled from the node detail response and placed in the dialog bundles; each response clears
     * and refills them, so repeated loads replace entries instead of appending.
     */
    private ArrayList<RecommendInfoBean.ListEntity> creditList = new ArrayList<>();
    private ArrayList<RecommendInfoBean.ListEntity> deliveryList = new ArrayList<>();

    /**
     * Build photo urls for row 4, rebuilt from each response.
     */
    private ArrayList<String> listUrl = new ArrayList<>();
    /**
     * Design capacity and drawing image, forwarded to the row 1 detail screen; they stay null
     * until the first detail response arrives.
     */
    String capacity, image;
    private int contractSts = -1;
    /**
     * Stays -1 until a detail response supplies the project id.
     */
    private int projectId = -1;//项目ID
    private boolean isshow = false;

    private void stationNodeDetail(String stationId) {
        HttpManager.getInstance().stationNodeDetail(stationId)
                .compose(this.<StationNodeDetailBean>bindRecycler())
                .subscribe(new BaseSubscriber(new HttpOnNextListener<StationNodeDetailBean>() {
                    @Override
                    public void onNext(StationNodeDetailBean bean) {
                        // A canScore of 0 disables the finish button and gives it the grey
                        // background; any other value, such as 1 or 2, enables it with the orange
                        // background.
                        if (bean.getCanScore() == 0) {
                            tvFinish.setEnabled(false);
                            tvFinish.setBackgroundResource(R.drawable.cornes_3_grey);
                        } else {
                            tvFinish.setEnabled(true);
                            tvFinish.setBackgroundResource(R.drawable.cornes_8_orange);
                        }

                        canScore = bean.getCanScore();
                        stationname.setText("电站名称:  " + bean.getStationName());
                        projectId = bean.getNodeInfo().getProjectId();
                        contractSts = bean.getNodeInfo().getContractSts();
                        //grid
                        if (bean.getNodeInfo().getOngrid().isFinish()) {
                            initColor(itemImg5, itemTv5, true);
                        } else {
                            initColor(itemImg5, itemTv5, false);
                        }
                        //build
                        if (bean.getNodeInfo().getBuild().isFinish()) {
                            initColor(itemImg4, itemTv4, true);
                        } else {
                            initColor(itemImg4, itemTv4, false);
                        }
                        // Cleared first because stationNodeDetail runs from both initView and
                        // onResume; without the clear, photos from earlier responses would pile
                        // up.
                        listUrl.clear();
                        for (int i = 0; i < bean.getNodeInfo().getBuild().getImgList().size(); i++) {
                            listUrl.add(bean.getNodeInfo().getBuild().getImgList().get(i));
                        }
                        //credit
                        if (bean.getNodeInfo().getCredit().isFinish()) {
                            initColor(itemImg2, itemTv2, true);
                        } else {
                            initColor(itemImg2, itemTv2, false);
                        }
                        //design
                        if (bean.getNodeInfo().getDesign().isFinish()) {
                            initColor(itemImg1, itemTv1, true);
                        } else {
                            initColor(itemImg1, itemTv1, false);
                        }
                        capacity = bean.getNodeInfo().getDesign().getCapacity();
                        image = bean.getNodeInfo().getDesign().getImg();
                        //delivery
                        if (bean.getNodeInfo().getDelivery().isFinish()) {
                            initColor(itemImg3, itemTv3, true);
                        } else {
                            initColor(itemImg3, itemTv3, false);
                        }

                        deliveryList.clear();
                        for (int i = 0; i < bean.getNodeInfo().getDelivery().getList().size(); i++) {
                            // Each delivery item is copied into a RecommendInfoBean.ListEntity
                            // that carries only the finish flag and the info text, the type placed
                            // in the dialog bundle.
                            RecommendInfoBean.ListEntity entity = new RecommendInfoBean.ListEntity();
                            entity.setFinish(bean.getNodeInfo().getDelivery().getList().get(i).isFinish());
                            entity.setInfo(bean.getNodeInfo().getDelivery().getList().get(i).getInfo());
                            deliveryList.add(entity);
                        }

                        creditList.clear();
                        // Same copying as for delivery, here for the credit stage list shown from
                        // row 2.
                        for (int i = 0; i < bean.getNodeInfo().getCredit().getList().size(); i++) {
                            RecommendInfoBean.ListEntity entity = new RecommendInfoBean.ListEntity();
                            entity.setFinish(bean.getNodeInfo().getCredit().getList().get(i).isFinish());
                            entity.setInfo(bean.getNodeInfo().getCredit().getList().get(i).getInfo());
                            creditList.add(entity);
                        }
                    }
                }, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 404 and result code 500 is examined; data must then
        // carry a click extra, because equals is called on the value.
        if (requestCode == 404 && resultCode == 500) {
            String click = data.getStringExtra("click");
            if (click.equals("1")) {
                isClick = true;
            } else {
                isClick = true;
            }
        }
    }

    private void initStationData() {
        HttpManager.getInstance().stationList()
                .compose(this.<StationListBean>bindRecycler())
                .subscribe(new BaseSubscriber(new HttpOnNextListener<StationListBean>() {
                    @Override
                    public void onNext(StationListBean bean) {
                        // An empty list leaves the popup unbuilt, so switchPowerStationPopup stays
                        // null until a non-empty response arrives.
                        list = bean.getList();
                        if (list.size() > 0) {
                            switchPowerStationBeans = new ArrayList<>();
                            for (StationListBean.ListBean b : list) {
                                SwitchPowerStationBean w = new SwitchPowerStationBean();
                                w.setId(b.getStationId());
                                w.setSerialNumber(b.getStationName());

                                //标记被选中的选项
                                if (AppUtil.getUserInfo(getApplicationContext()).getUser().getStationId() == b.getStationId()) {
                                    w.setCheck(true);
                                } else {
                                    w.setCheck(false);
                                }

                                switchPowerStationBeans.add(w);
                            }
                            initPopupWindow(switchPowerStationBeans);
                        }
                        AppUtil.getUserInfo(getApplicationContext());
                    }
                }, this));
    }

    private void initPopupWindow(List<SwitchPowerStationBean> switchPowerStationBeans) {
        switchPowerStationPopup = new SwitchPowerStationPopup(getApplicationContext(), 250, 154, switchPowerStationBeans, new SwitchPowerStationPopup.IPopupWindowListener() {
            @Override
            public void dispose(int which) {
                // Walks every entry so only the picked index ends up checked; for example, which =
                // 1 in a three-station list gives false, true, false.
                for (int i = 0; i < switchPowerStationBeans.size(); i++) {
                    if (i == which) {
                        // Saved user info is updated locally before the server call, with station
                        // type 1 for a finished station and 2 otherwise; the changeStation
                        // response body is ignored.
                        UserBean userBean = AppUtil.getUserInfo(getApplicationContext());
                        userBean.getUser().setStationId(list.get(which).getStationId());
                        userBean.getUser().setStationType(list.get(which).isFinish() ? 1 : 2);
                        AppUtil.saveUserInfo(getApplicationContext(), userBean);

                        HttpManager.getInstance().changeStation(list.get(which).getStationId())
                                .compose(bindRecycler())
                                .subscribe(new BaseSubscriber(new HttpOnNextListener<StationChangeBean>() {
                                    @Override
                                    public void onNext(StationChangeBean stationChangeBean) {
                                    }
                                }, null));

                        switchPowerStationBeans.get(i).setCheck(true);
                    } else {
                        switchPowerStationBeans.get(i).setCheck(false);
                    }
                }
                // Pushes the updated check flags back into the popup.
                switchPowerStationPopup.setAdapter(switchPowerStationBeans);
                MainActivity mainActivity = (MainActivity) getApplicationContext();
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the detail and the station list with the saved station id, which dispose may
        // have changed, so returning to the screen shows the current station.
        stationNodeDetail(String.valueOf(AppUtil.getUserInfo(getApplicationContext()).getUser().getStationId()));
        initStationData();
    }

    public void onViewClicked(View view) {
        // Rows 1 and 4 open HomepageDesActivity with different extras (capacity and image versus
        // the photo url list). Rows 2 and 3 open the same dialog fragment with different titles
        // and lists. The finish button opens the evaluation screen.
        switch (view.getId()) {
            case R.id.item_layout1:
                startActivity(new Intent(getApplicationContext(), HomepageDesActivity.class)
                        .putExtra("title", "查看图纸")
                        .putExtra("capacity", capacity)
                        .putExtra("image", image));
                break;
            case R.id.item_layout2:
                // A new fragment is created for each click and stored in the field so back can
                // dismiss it.
                dialogHomePageFragment = new DialogHomepageFragment();
                bundle = new Bundle();
                bundle.putString("title", "征信进度");
                bundle.putParcelableArrayList("list", creditList);
                dialogHomePageFragment.setArguments(bundle);

                dialogHomePageFragment.setDialogHomepageListener(this);
                dialogHomePageFragment.show(getFragmentManager(), "DialogFragment");
                break;
            case R.id.item_layout3:
                dialogHomePageFragment = new DialogHomepageFragment();
                bundle = new Bundle();
                bundle.putString("title", "物流进展");
                bundle.putParcelableArrayList("list", deliveryList);
                dialogHomePageFragment.setArguments(bundle);
                dialogHomePageFragment.setDialogHomepageListener(this);
                dialogHomePageFragment.show(getFragmentManager(), "DialogFragment");
                break;
            case R.id.item_layout4:
                startActivity(new Intent(getApplicationContext(), HomepageDesActivity.class)
                        .putExtra("title", "施工照片")
                        .putStringArrayListExtra("list", listUrl));
                break;
            case R.id.tv_finish:
                // The station id comes from the saved user info rather than the intent, matching
                // what onResume loads.
                startActivity(new Intent(this, ServiceEvaluationActivity.class)
                        .putExtra("canScore", canScore)
                        .putExtra("stationId", AppUtil.getUserInfo(this).getUser().getStationId()));
                break;
        }
    }


    @Override
    public void back() {
        // dialogHomePageFragment is assigned only in onViewClicked for rows 2 and 3, so this
        // callback expects one of those dialogs to have been shown.
        dialogHomePageFragment.dismiss();
    }

    private void checkState() {
        HttpManager.getInstance().contractCheck(projectId)
                .compose(this.<ContractCheckBean>bindRecycler())
                .subscribe(new BaseSubscriber(new HttpOnNextListener<ContractCheckBean>() {
                    @Override
                    public void onNext(ContractCheckBean bean) {
                        if (bean.isCanSign()) {
                            startActivity(new Intent(getApplicationContext(), BuildContractActivity.class)
                                    .putExtra("id", projectId)
                                    .putExtra("type", bean.getType()));
                        } else {
                            showMsg("请在勘察审核完成之后签署");
                        }
                    }
                }, this));
    }

    private DialogHomepageEvaluationFragment dialogHomepageEvaluationFragment;
    private Handler handler;

    /**
     * 打分
     */
    @Override
    public void sure(float jishu, float mianqian, float wuliu, float anzhuang, String advice) {
        // Scores are checked in order and only the first one below 1 is reported; the int cast
        // truncates, so 0.5 counts as missing while 1.0 passes.
        if ((int) jishu < 1) {
            Toast.makeText(getApplicationContext(), "请为勘察评分", Toast.LENGTH_SHORT).show();
        } else if ((int) mianqian < 1) {
            Toast.makeText(getApplicationContext(), "请为面签评分", Toast.LENGTH_SHORT).show();
        } else if ((int) wuliu < 1) {
            Toast.makeText(getApplicationContext(), "请为物流评分", Toast.LENGTH_SHORT).show();
        } else if ((int) anzhuang < 1) {
            Toast.makeText(getApplicationContext(), "请为安装评分", Toast.LENGTH_SHORT).show();
        } else {
            // Each float is sent as its integer part: String.valueOf(4.0f) gives 4.0, and
            // splitting on the literal dot keeps 4; likewise 3.5 is sent as 3.
            stationNodeServiceScore(
                    String.valueOf(AppUtil.getUserInfo(getApplicationContext()).getUser().getStationId()),
                    String.valueOf(jishu).split("\\.")[0],
                    String.valueOf(mianqian).split("\\.")[0],
                    String.valueOf(wuliu).split("\\.")[0],
                    String.valueOf(anzhuang).split("\\.")[0],
                    advice);
        }

        //inspectionScore勘察得分,signScore面签得分,logisticsScore物流得分,installScore安装得分,advice建议
    }


    private void stationNodeServiceScore(String stationId,
                                         String inspectionScore,
                                         String signScore,
                                         String logisticsScore,
                                         String installScore,
                                         String advice) {
        HttpManager.getInstance().stationNodeServiceScore(stationId, inspectionScore, signScore, logisticsScore, installScore, advice)
                .compose(this.<ResultBean>bindRecycler())
                .subscribe(new BaseSubscriber(new HttpOnNextListener<ResultBean>() {
                    @Override
                    public void onNext(ResultBean bean) {
                        // Code 0 counts as success and triggers a station type refresh; any other
                        // code shows the server's message instead.
                        if (bean.getCode() == 0) {
                            stationType();
                        } else {
                            Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this));
    }


    private void stationType() {
        HttpManager.getInstance().stationType()
                .compose(this.<StationTypeInfoBean>bindRecycler())
                .subscribe(new BaseSubscriber(new HttpOnNextListener<StationTypeInfoBean>() {
                    @Override
                    public void onNext(StationTypeInfoBean bean) {
                        // Overwrites the saved station id and type with the server's values; a
                        // null url is stored as an empty string, so later readers of the saved
                        // user info get a string.
                        UserBean userBean = AppUtil.getUserInfo(getApplicationContext());
                        userBean.getUser().setStationId(bean.getStationId());
                        userBean.getUser().setStationType(bean.getStationType());
                        if (bean.getUrl() != null) {
                            userBean.getUser().setUrl(bean.getUrl());
                        } else {
                            userBean.getUser().setUrl("");
                        }
                        AppUtil.saveUserInfo(getApplicationContext(), userBean);
                        dialogHomepageEvaluationFragment.dismiss();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }, this));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dangan;
    }
}
