/*
 * Shows a station-archive screen. It loads the user's station list from the server, fills a
 * spinner with the finished stations and a switch popup with all stations, and opens detail
 * screens for whichever station is selected. onResume calls initStationData, and its response
 * drives initPopupWindow and initspinner. Selecting a spinner item sets stationId, projectId and
 * beanforCheck, which btn1, btn2 and onclick then read. Choosing a row in the popup calls the
 * change-station endpoint and writes the new station into the stored user info, while getPermiss
 * asks for the call permission and onAllGranted places the call.
 */
package com.selrotix.tanwinpc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.StationChangeBean;
import com.selrotix.tanwinpc.bean.StationListBean;
import com.selrotix.tanwinpc.bean.UserBean;
import com.selrotix.tanwinpc.bean.SwitchPowerStationBean;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.util.AppUtil;
import com.selrotix.tanwinpc.view.SwitchPowerStationPopup;
import com.selrotix.tanwinpc.view.TitleLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 电站档案Activity选择电站
 */

public class PowerStationActivity extends HttpActivity implements OnPermissionResultListener {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Bound as a plain View; its click is set in initView rather than routed through onclick.
     */
    @BindView(R.id.ben_1)
    View btn1;
    @BindView(R.id.btn_2)
    View btn2;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.lin4)
    LinearLayout lin4;
    /**
     * lin3_5 binds to the field named lin35; it, lin3, lin4 and lin5 are also routed to onclick.
     */
    @BindView(R.id.lin3_5)
    LinearLayout lin35;
    /**
     * Both start empty; btn1 and btn2 treat an empty projectId as data not yet loaded, and a
     * projectId of "0" blocks the lin3, lin3_5, lin4 and lin5 entries.
     */
    String stationId = "";
    String projectId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_station;
    }


    /**
     * Closes an open spinner drop-down by calling Spinner's non-public onDetachedFromWindow
     * through reflection; any failure, such as the method not being found, is printed and ignored,
     * and the drop-down stays open.
     */
    public static void hideSpinnerDropDown(Spinner spinner) {
        try {
            Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Station whose contract status lin5 checks; null until initspinner runs, then set from the
     * matching list entry and again whenever a spinner item is chosen.
     */
    StationListBean.ListBean beanforCheck;
    /**
     * Builds the spinner from finished stations only: stationNames, stationIds, projectIds and
     * stations share indexes, so spinner position i maps to entry i in each. If no station is
     * finished, num is 0 and the spinner is empty.
     */
    public void initspinner(final StationListBean bean) {
        int num = 0;
        String[] stationNames = {};
        // Counts finished stations; the last allocation leaves stationNames sized to that count,
        // e.g. 3 finished out of 5 gives length 3.
        for (int d = 0, j = 0; d < bean.getList().size(); d++) {
            if (bean.getList().get(d).isFinish()) {
                j++;
                num = j;
                stationNames = new String[j];
            }
        }

        String[] stationIds = new String[num];
        String[] projectIds = new String[num];
        StationListBean.ListBean[] stations = new StationListBean.ListBean[num];
        // The second pass fills in list order; for example, finished entries at list indexes 1, 3
        // and 4 land at array positions 0, 1 and 2.
        for (int d = 0, j = 0; d < bean.getList().size(); d++) {
            if (bean.getList().get(d).isFinish()) {
                stations[j] = bean.getList().get(d);
                stationNames[j] = bean.getList().get(d).getStationName();
                stationIds[j] = "" + bean.getList().get(d).getStationId();
                projectIds[j] = "" + bean.getList().get(d).getProjectId();
                j++;
            }
        }


        // Copied to a final local so the anonymous adapter can read it.
        final String[] finalStationNames = stationNames;
        ArrayAdapter spinnerAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_show, stationNames) {
            @Override
            public View getDropDownView(final int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call and convertView is not reused, so each
                // drop-down row gets its own listener tied to its position.
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_spinner, null);
                TextView textView = (TextView) convertView.findViewById(R.id.tv_spinner);
                ImageView iv = (ImageView) convertView.findViewById(R.id.editstation);
                ImageView img_check = (ImageView) convertView.findViewById(R.id.img_check);
                textView.setText(finalStationNames[position]);
                // The edit icon opens the rename screen with this row's name and station id, then
                // closes the drop-down.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), EditName2Activity.class)
                                .putExtra("name", finalStationNames[position])
                                .putExtra("id", "" + stationIds[position]));
                        hideSpinnerDropDown(spinner);
                    }
                });
                // Only the currently selected row shows the check mark; INVISIBLE keeps the
                // image's space in the layout for the other rows.
                if (spinner.getSelectedItemPosition() == position) {
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_check.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        };

        // Drop-down rows still come from the inflation in getDropDownView, which is overridden
        // above.
        spinnerAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selection sets the ids and the station used by every button on this screen.
                stationId = "" + stationIds[position];
                projectId = "" + projectIds[position];
                beanforCheck = stations[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Integer.valueOf needs stationId to hold a number here. The loop stops at the first list
        // entry with the current stationId; the selection loop below runs either way.
        for (int i = 0; i < bean.getList().size(); i++) {
            AppUtil.getUserInfo(getApplicationContext());
            if (Integer.valueOf(stationId) == bean.getList().get(i).getStationId()) {
                beanforCheck = bean.getList().get(i);
                break;
            }
        }

        // Preselects the item matching the user's stored station id and stops at the first match.
        // A stored station that is not finished is absent from stationIds, so the selection is
        // left unchanged.
        for (int i = 0; i < num; i++) {
            if (("" + AppUtil.getUserInfo(getApplicationContext()).getUser().getStationId()).equals(stationIds[i])) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    @Override
    protected void initView() {

        // Starting values come from the launching intent and are replaced once a spinner item is
        // selected.
        stationId = getIntent().getStringExtra("stationId");
        projectId = getIntent().getStringExtra("projectId");

        titleLayout.setTitle("建站档案");
        // The title's complete action closes the screen.
        titleLayout.setOnTitleClickListener(new TitleLayout.OnTitleClickListener() {

            @Override
            public void onCompleteClick() {
                finish();
            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PowerStationActivity.this, SheibeiActivity.class);
                // Both buttons open SheibeiActivity for the same project and differ only in the
                // type extra, "5" here and "1" for btn2.
                if (projectId.equals("")) {
                    ToastUtils.showToast(getApplicationContext(), "数据加载未完成");
                    return;
                }
                intent.putExtra("type", "5");
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PowerStationActivity.this, SheibeiActivity.class);
                if (projectId.equals("")) {
                    ToastUtils.showToast(getApplicationContext(), "数据加载未完成");
                    return;
                }
                intent.putExtra("type", "1");
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // The list is fetched again on every resume, which rebuilds the popup and the spinner each
        // time.
        super.onResume();
        initStationData();
    }

    private List<SwitchPowerStationBean> switchPowerStationBeans;

    private void initStationData() {

            // An empty station list skips the rebuild, so the popup and spinner keep their
            // previous contents.
            HttpManager.getInstance().stationList()
                    .compose(this.<StationListBean>bindRecycler())
                    .subscribe(new BaseSubscriber<>(new HttpOnNextListener<StationListBean>() {

                        @Override
                        public void onNext(StationListBean data) {
                            // Kept so popup positions map back to stations; switchPowerStationBeans
                            // is built in the same order, so position i is list entry i in both.
                            list = data.getList();

                            if (list.size() > 0) {
                                switchPowerStationBeans = new ArrayList<>();
                                for (StationListBean.ListBean bean : list) {
                                    SwitchPowerStationBean powerStationBean = new SwitchPowerStationBean();
                                    powerStationBean.setId(bean.getStationId());
                                    powerStationBean.setSerialNumber(bean.getStationName());
                                    // Marks the station whose id equals the stored user's station
                                    // id as checked, so the popup shows the current station.
                                    if (AppUtil.getUserInfo(PowerStationActivity.this.getApplicationContext()).getUser().getStationId() == bean.getStationId()) {
                                        powerStationBean.setCheck(true);
                                    } else {
                                        powerStationBean.setCheck(false);
                                    }
                                    powerStationBean.setContractSts("" + bean.getContractSts());
                                    powerStationBean.setProjectId("" + bean.getProjectId());
                                    switchPowerStationBeans.add(powerStationBean);
                                }
                                // The popup is built before the spinner, and both are built from
                                // the same response.
                                initPopupWindow(switchPowerStationBeans);

                                initspinner(data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }, this));

    }

    /**
     * Latest station list, indexed the same way as the popup rows.
     */
    private List<StationListBean.ListBean> list;

    private SwitchPowerStationPopup switchPowerStationPopup;

    private boolean isshow = false;

    /**
     * 电站选择弹框
     */
    private void initPopupWindow(final List<SwitchPowerStationBean> switchPowerStationBeans) {
        // A new popup replaces the previous one on every load; its listener receives the position
        // of the tapped row.
        switchPowerStationPopup = new SwitchPowerStationPopup(this, 250, 154, switchPowerStationBeans, new SwitchPowerStationPopup.IPopupWindowListener() {
            @Override
            public void dispose(final int position) {
                // stationId is updated before the server answers, so it changes even if the
                // change-station request does not succeed.
                stationId = "" + list.get(position).getStationId();
                HttpManager.getInstance().changeStation(list.get(position).getStationId())
                        .compose(bindRecycler())
                        .subscribe(new BaseSubscriber<>(new HttpOnNextListener<StationChangeBean>() {
                            @Override
                            public void onNext(StationChangeBean data) {

                                for (int i = 0; i < switchPowerStationBeans.size(); i++) {

                                    // On success the tapped row becomes the only checked one. The
                                    // stored user gets that station's id and a station type of 1
                                    // for a finished station or 2 otherwise.
                                    if (i == position) {
                                        UserBean userInfo = AppUtil.getUserInfo(getApplicationContext());
                                        userInfo.getUser().setStationId(list.get(position).getStationId());
                                        userInfo.getUser().setStationType(list.get(position).isFinish() ? 1 : 2);
                                        AppUtil.saveUserInfo(getApplicationContext(), userInfo);
                                        switchPowerStationBeans.get(i).setCheck(true);
                                     } else {
                                        switchPowerStationBeans.get(i).setCheck(false);
                                    }
                                }
                                // Refreshes the popup rows with the new check flags.
                                switchPowerStationPopup.setAdapter(switchPowerStationBeans);

                                // User info is read again after the loop's save, so the url is
                                // added on top of the station change rather than replacing it.
                                UserBean userInfo = AppUtil.getUserInfo(getApplicationContext());
                                userInfo.getUser().setUrl(data.getUrl());
                                AppUtil.saveUserInfo(getApplicationContext(), userInfo);

                            }
                        }, null));
            }
        });
    }

    /**
     * Handles the four station rows; each one refuses with a toast when projectId is "0".
     */
    @OnClick({R.id.lin3, R.id.lin3_5, R.id.lin4, R.id.lin5})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.lin3:
                if (projectId.equals("0")) {
                    Toast.makeText(this, "此电站为他人所有，您不可查看保险", Toast.LENGTH_SHORT).show();
                    return;
                }
                // lin3 and lin4 both open MyInsuranceActivity for the project, with type "1" and
                // "2"; lin3_5 opens the archive screen by station id.
                startActivity(new Intent(getApplicationContext(), MyInsuranceActivity.class).putExtra("type", "1").putExtra("projectId", projectId));
                break;
            case R.id.lin3_5:
                if (projectId.equals("0")) {
                    Toast.makeText(this, "此电站为他人所有，您不可查看保险", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(getApplicationContext(), DanganActivity.class).putExtra("stationId", stationId));
                break;
            case R.id.lin4:
                if (projectId.equals("0")) {
                    Toast.makeText(this, "此电站为他人所有，您不可查看", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(getApplicationContext(), MyInsuranceActivity.class).putExtra("type", "2").putExtra("projectId", projectId));
                break;
            case R.id.lin5:
                if (projectId.equals("0")) {
                    Toast.makeText(this, "此电站为他人所有，您不可查看", Toast.LENGTH_SHORT).show();
                    return;
                }

                // beanforCheck is set by initspinner. Contract status 0 sends the user to
                // certification first; any other status opens the contract list for the project.
                if (beanforCheck == null) {
                    ToastUtils.showToast(getApplicationContext(), "请重新加载数据");
                    return;
                }
                if ("0".equals(String.valueOf(beanforCheck.getContractSts()))) {
                    startActivity(new Intent(getApplicationContext(), PersonCertifyActivity.class));
                } else {
                    if (!"".equals(projectId)) {
                        // Integer.valueOf needs projectId to hold a number here.
                        startActivity(new Intent(getApplicationContext(), SignContractListActivity.class).putExtra("id", Integer.valueOf(projectId)));
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "请重新加载数据");
                    }
                }

                break;
        }
    }

    /**
     * Requests the call-phone permission; the result arrives at onAllGranted or onDeined on this
     * activity.
     */
    public void getPermiss() {
        new RTPermission.Builder()
                //需要申请的权限集合，在xml里声明的权限
                .permissions(Manifest.permission.CALL_PHONE)
                .start(PowerStationActivity.this, this);
    }

    @Override
    public void onAllGranted(String[] permissions) {
        final Intent intent = new Intent(Intent.ACTION_CALL);
        String phoneNumber = "4000000000";//默认电话
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        // The permission is checked again before calling; if it is not held, the method returns
        // without placing the call.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onDeined(String[] permissions) {
    }
}
