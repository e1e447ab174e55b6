/*
 * Lets the user rename a power station: the intent supplies the id and current name, the name
 * field is prefilled, and the title's save button sends the new name to the server, showing a
 * toast and closing on success.
 */
package com.selrotix.tanwinpc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.StationListBean;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.view.TitleLayout;

public class EditName2Activity extends HttpActivity {

    TitleLayout titleLayout;
    EditText name;

    /**
     * Both are replaced in initView by the intent's extras; getStringExtra returns null for a
     * missing extra, so either may end up null.
     */
    String id = "";
    String names = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name2;
    }

    @Override
    protected void initView() {
        titleLayout.setActivity(this);
        titleLayout.setComplete("保存");
        titleLayout.setOnCompleteClickListener(new TitleLayout.OnCompleteClickListener() {
            @Override
            public void onClick() {
                // An empty field sends nothing and shows no message; any other text, even only
                // spaces, is sent unchanged.
                if (!TextUtils.isEmpty(name.getText().toString())) {
                    HttpManager.getInstance().namechange(id, name.getText().toString())   //修改电站名称
                            .compose(bindRecycler())
                            .subscribe(new BaseSubscriber<String>(new HttpOnNextListener<String>() {
                                @Override
                                public void onNext(String bean) {
                                    ToastUtils.showToast(getApplicationContext(), "修改成功");
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Only onNext closes the screen; a failure is left to the base
                                    // subscriber's handling.
                                    super.onError(e);
                                }
                            }, EditName2Activity.this));
                }
            }


        });
        // Read after the listener is set but before any click can reach it, so the listener always
        // sees these values.
        id = getIntent().getStringExtra("id");
        names = getIntent().getStringExtra("name");
        name.setText(names);
        titleLayout.setTitle("修改电站名称");
    }
}
