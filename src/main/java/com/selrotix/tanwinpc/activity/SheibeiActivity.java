/*
 * Shows a station's devices of one kind in a pull-to-refresh list and lets the user call a number
 * from a list item. initView reads type and projectId from the intent, sets up the adapter on the
 * shared data list and loads once. Pull-to-refresh and load-more go through RefreshUtil to
 * onRefresh and onLoad, which call loadDeviceList with flags that choose how the reply is applied.
 * A tapped item's phone number is kept in the phone field until the CALL_PHONE permission result
 * arrives, then it is dialled.
 */
package com.selrotix.tanwinpc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.adapter.ShebeiAdapter;
import com.selrotix.tanwinpc.bean.ShebeiBean;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.util.RefreshUtil;
import com.selrotix.tanwinpc.view.LoadDataLayout;
import com.selrotix.tanwinpc.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表
 */
public class SheibeiActivity extends HttpActivity implements ShebeiAdapter.OnclickItem, RefreshUtil.OnRefreshListener, OnPermissionResultListener {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.my_loan_rv)
    RecyclerView myLoanRv;
    @BindView(R.id.tw_layout)
    TwinklingRefreshLayout twLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    ShebeiAdapter adapter;
    /**
     * Page counter: refresh resets it to 1 and load more adds one.
     */
    private int pageNo = 1;
    List<ShebeiBean.ListInfo> data = new ArrayList<>();
    String type = "1";
    String projectId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        titleLayout.setActivity(this);
        // Without a "type" extra the defaults stay (type "1", empty projectId), and no title is
        // set here.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
            // projectId is read only when type is present, and it is null if that extra is
            // missing.
            projectId = getIntent().getStringExtra("projectId");
            // Type "1" selects the inverter title; any other type selects the solar panel title.
            if ("1".equals(type)) {
                titleLayout.setTitle("逆变器");
            } else {
                titleLayout.setTitle("光伏板");
            }
        }
        // The adapter gets the same list object as data, so clearing data also empties the list
        // the adapter held.
        adapter = new ShebeiAdapter(getApplicationContext(), data);
        adapter.setOnclickItem(this);
        myLoanRv.setLayoutManager(new LinearLayoutManager(this));
        myLoanRv.setAdapter(adapter);
        twLayout.setOnRefreshListener(new RefreshUtil(this));
        // first=true marks the initial load. No refresh or load-more animation is running then, so
        // none is finished.
        loadDeviceList(String.valueOf(pageNo), true, true);
        loadDataLayout.setEmptyImage(R.mipmap.ic_empty);
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        loadDataLayout.setEmptyText("暂无数据");
        loadDataLayout.setReloadBtnVisible(false);
    }

    private void loadDeviceList(String pageNo, boolean isRefresh, boolean first) {
        HttpManager.getInstance().stationDevice(projectId, type).compose(bindRecycler()).subscribe(new BaseSubscriber<ShebeiBean>(
                new HttpOnNextListener<ShebeiBean>() {
                    @Override
                    public void onNext(ShebeiBean s) {
                        // A null or empty list sets the empty status, leaves the current items shown
                        // and ends a running refresh or load more.
                        if (s.getList() == null || "".equals(s.getList()) || s.getList().size() == 0) {
                            loadDataLayout.setStatus(LoadDataLayout.EMPTY);
                            // The initial load skips finishRefreshing, because no refresh was
                            // started.
                            if (isRefresh && !first) twLayout.finishRefreshing();
                            if (!isRefresh) twLayout.finishLoadmore();
                        } else {
                            // first replaces the list without touching the refresh layout. A
                            // refresh finishes its animation, clears the old list and swaps in the
                            // reply's list. Load more finishes its animation and sets the current
                            // list on the adapter again.
                            if (first) {
                                data = s.getList();
                                adapter.setData(data);
                            } else if (isRefresh) {
                                twLayout.finishRefreshing();
                                data.clear();
                                data = s.getList();
                                adapter.setData(data);
                            } else {
                                twLayout.finishLoadmore();
                                adapter.setData(data);
                            }
                        }
                    }
                }, this
        ));

    }

    /**
     * Number from the last tapped item, read later by onAllGranted.
     */
    String phone = "";

    @Override
    public void onClicked(String phone) {
        this.phone = phone;
        // The call itself happens only in onAllGranted, after the permission result.
        getPermiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shebei_list;
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadDeviceList(String.valueOf(pageNo), true, false);
    }

    @Override
    public void onLoad() {
        pageNo++;
        loadDeviceList(String.valueOf(pageNo), false, false);
    }


    @Override
    public void onAllGranted(@NonNull String[] allGrantedPermissions) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // For example, phone "123" gives the URI tel:123.
        Uri data = Uri.parse("tel" + ":" + phone);
        intent.setData(data);
        // ACTION_CALL needs CALL_PHONE, so the permission is checked again here; without it the
        // method returns without dialling.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onDeined(@NonNull String[] deinedPermissions) {

    }

    /**
     * Requests CALL_PHONE with this activity as both context and result listener, so the outcome
     * arrives in onAllGranted or onDeined.
     */
    public void getPermiss() {
        new RTPermission.Builder()
                .permissions(Manifest.permission.CALL_PHONE)
                .start(this, this);

    }
}
