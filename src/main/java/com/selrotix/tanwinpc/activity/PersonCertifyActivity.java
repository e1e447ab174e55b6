/*
 * Collects a name, an ID number, a bank card number and the phone number bound to that card. It
 * checks these locally and sends them to the certify request. On success it opens
 * SMSCertificationActivity with the phone number and closes itself.
 */
package com.selrotix.tanwinpc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.util.AppUtil;
import com.selrotix.tanwinpc.view.TitleLayout;

public class PersonCertifyActivity extends HttpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_ce1;
    }

    TitleLayout titleLayout;
    EditText certName;
    EditText certIdcard;
    EditText certAccount;
    EditText certPhone;
    Button submitCertify;

    /**
     * Only calls the superclass; view setup happens in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        titleLayout.setActivity(this);
        titleLayout.setTitle("实名认证");
        submitCertify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks run in form order and stop at the first failure, which shows a single toast. Every
     * field must be non-empty, and the phone must then also pass AppUtil.validatePhone. Only the
     * phone's format is checked here; the name, ID and card pass with any non-empty text.
     */
    public void submit() {
        if (TextUtils.isEmpty(certName.getText())) {
            ToastUtils.showToast(getApplicationContext(), "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(certIdcard.getText())) {
            ToastUtils.showToast(getApplicationContext(), "请填写身份证号");
            return;
        }
        if (TextUtils.isEmpty(certAccount.getText())) {
            ToastUtils.showToast(getApplicationContext(), "请填写银行卡号");
            return;
        }
        if (TextUtils.isEmpty(certPhone.getText())) {
            ToastUtils.showToast(getApplicationContext(), "请填写银行卡绑定的手机号");
            return;
        }
        if (!AppUtil.validatePhone(certPhone.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请正确填写手机号");
            return;
        }
        HttpManager.getInstance().certify(certName.getText().toString(), certIdcard.getText().toString()
                , certAccount.getText().toString(), certPhone.getText().toString())
                .compose(this.<String>bindRecycler()).subscribe(new BaseSubscriber<String>(new HttpOnNextListener<String>
                () {
            @Override
            public void onNext(String products) {
                // The phone is read from the field again when the response arrives, so the value
                // passed on is whatever the field holds at that moment.
                PersonCertifyActivity.this.startActivity(new Intent(getApplicationContext(), SMSCertificationActivity
                        .class).putExtra("phone", certPhone.getText().toString()));
                PersonCertifyActivity.this.finish();
            }

            // Only defers to BaseSubscriber's error handling; nothing here closes the screen.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, this));
    }
}
