/*
 * Shows a small menu screen that receives a contract status and project id from its intent and
 * opens follow-up screens on click. The view binder above fills lin3 and lin35 and forwards clicks
 * to onViewClicked, so initView only needs to read the two extras.
 */
package com.selrotix.tanwinpc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.tanwinpc.R;

public class FileDataActivity extends HttpActivity {

    LinearLayout lin3;
    LinearLayout lin35;
    private String contractSts;
    private String projectId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_data;
    }

    @Override
    protected void initView() {
        contractSts = getIntent().getStringExtra("ContractSts");
        projectId = getIntent().getStringExtra("projectId");
    }

    /**
     * The back button finishes, lin3 opens the insurance list with type "2" and the project id,
     * and lin3_5 depends on the contract status.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                break;
            case R.id.lin3:
                startActivity(new Intent(getApplicationContext(), MyInsuranceActivity.class)
                        .putExtra("type", "2")
                        .putExtra("projectId", projectId));
                break;
            // Status "0" opens certification to add a contract. Any other value, null included,
            // shows the contract list, which needs projectId as an integer string ("42" becomes
            // 42). A null or empty id shows a reload toast instead.
            case R.id.lin3_5:
                //判断是否有合同
                if ("0".equals(contractSts)) {
                    //跳转添加合同
                    startActivity(new Intent(getApplicationContext(), PersonCertifyActivity.class));
                } else {
                    //跳转 查看合同
                    if (projectId != null && !"".equals(projectId)) {
                        startActivity(new Intent(getApplicationContext(), SignContractListActivity.class)
                                .putExtra("id", Integer.valueOf(projectId)));
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "请重新加载数据");
                    }
                }
                break;
        }
    }
}
