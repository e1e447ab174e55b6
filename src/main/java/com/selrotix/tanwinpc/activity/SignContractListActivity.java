/*
 * Shows the contracts of one project as a list and leads the user on to signing them. initView
 * sets up the title bar, list and submit button and reads the project id from the "id" extra.
 * onResume reloads the list from the server each time the screen comes back and hands the result
 * to the adapter. Tapping a row asks for storage permissions before opening SignContractActivity
 * for that contract. The submit button opens SignatureActivity for the same project and closes
 * this screen.
 */
package com.selrotix.tanwinpc.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.adapter.SignContractListAdapter;
import com.selrotix.tanwinpc.bean.NewExamineContractBean;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.view.TitleLayout;

import java.util.List;

/**
 * 多合同签字
 */
public class SignContractListActivity extends HttpActivity implements View.OnClickListener {

    /**
     * Both the row-click callback and getContractList use this adapter, so initRecycle must have
     * created it before either runs.
     */
    SignContractListAdapter adapter;

    TitleLayout titleLayout;
    RecyclerView recyclerView;
    TextView tvSubmit;
    /**
     * 工程ID
     */
    int projectId;
    private boolean isSigned = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_contract_list;
    }

    @Override
    protected void initView() {
        initTitle();
        initRecycle();
        // Falls back to -1 when the "id" extra is absent; that -1 is then passed unchanged to the
        // request and to the next screens.
        projectId = getIntent().getIntExtra("id", -1);
        tvSubmit.setOnClickListener(this);
    }

    private void initRecycle() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new SignContractListAdapter();
        recyclerView.setAdapter(adapter);
        // position is the row index captured when the row was bound. The permission callback reads
        // adapter.getData() only when it fires, so it looks up that index in whatever list is
        // current at that moment.
        adapter.setItemClick(position -> {
            new RTPermission.Builder()
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .start(SignContractListActivity.this, new OnPermissionResultListener() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onAllGranted(String[] permissions) {
                            //权限请求成功，直接做业务处理
                            Intent intent = new Intent();
                            intent.setClass(SignContractListActivity.this, SignContractActivity.class);
                            // The tapped contract's getLoadPath value is passed under the "url"
                            // key, and the project id is passed under "id".
                            intent.putExtra("url", adapter.getData().get(position).getLoadPath());
                            intent.putExtra("id", projectId);
                            startActivity(intent);
                        }

                        @Override
                        public void onDeined(String[] permissions) {
                            //权限被拒绝，走这里
                            showMsg("查看合同需要储存权限！");
                        }
                    });
        });
    }

    //初始化标题栏
    private void initTitle() {
        titleLayout.setTitle("合同列表");
        titleLayout.setOnTitleClickListener(new TitleLayout.OnTitleClickListener() {
            @Override
            public void onCompleteClick() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of once in initView refreshes the list every time the user returns
        // to this screen from another one.
        getContractList();
    }


    /**
     * 获取合同列表
     */
    private void getContractList() {
        HttpManager.getInstance().newExamineContract(projectId)
                .compose(this.bindRecycler())
                .subscribe(new BaseSubscriber<List<NewExamineContractBean.ListBean>>(new HttpOnNextListener<List<NewExamineContractBean.ListBean>>() {
                    @Override
                    public void onNext(List<NewExamineContractBean.ListBean> contracts) {
                        // setData replaces the whole list and redraws every row.
                        adapter.setData(contracts);
                    }
                }, this));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {//提交
            // Both branches close this screen. When isSigned is false, SignatureActivity is
            // started first with the same project id.
            if (isSigned) {
                finish();
            } else {
                startActivity(new Intent(this, SignatureActivity.class)
                        .putExtra("id", projectId)
                );
                finish();
            }
        }
    }
}
