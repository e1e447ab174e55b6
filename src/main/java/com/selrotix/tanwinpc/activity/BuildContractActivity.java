/*
 * Shows a contract form for one record, chosen by the intent's id, for three contract types, two
 * of which share one layout. initView builds the title, which starts loading the record from the
 * server and shows the rows for the type, then watches the two payment inputs. Each edit, and each
 * press of the title's complete button, runs updateIsClick(), which derives the remaining amount
 * from the server's total and sets isclick. When isclick is true, submitData checks the first
 * payment and posts the amounts, year and network type, then opens SignContractListActivity with
 * the same id and closes.
 */
package com.selrotix.tanwinpc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.facebook.react.ReactInstanceManager;
import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.bean.SubmitContractDataBean;
import com.selrotix.tanwinpc.bean.TripartiteContractDataBean;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.view.DecimalEditText;
import com.selrotix.tanwinpc.view.OverScrollView;
import com.selrotix.tanwinpc.view.TitleLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 生成合同
 */
public class BuildContractActivity extends HttpActivity {

    private ReactInstanceManager mReactInstanceManager;
    TitleLayout titleLayout;
    EditText unitPrice;
    EditText capacity;
    EditText totalPrice;
    EditText otherPrice;
    RelativeLayout rlOtherPrice;
    EditText etDeposit;
    RelativeLayout rlDeposit;
    EditText etRemaining;
    RelativeLayout rlRemainingMoney;
    DecimalEditText firstMoney;
    RelativeLayout firstMoneyRl;
    DecimalEditText restMoney;
    RelativeLayout restMoneyRl;
    TextView year;
    RelativeLayout yearRl;
    TextView web;
    RelativeLayout webRl;
    OverScrollView OverScrollView;
    /**
     * Record id from the intent, -1 if absent; used for the load, the submit, and as the extra for
     * the next screen.
     */
    private int id;
    /**
     * Contract type from the intent, matched against MONEY_CASE, LOAN_CASE and SHARE_CASE; any
     * other value, including the -1 default, shows none of the type-specific rows and leaves
     * isclick false.
     */
    private int type;
    /**
     * Set only by updateIsClick(); the title's complete button submits only while this is true.
     */
    private boolean isclick = false;
    /**
     * Labels shown for the network type; index 0 is the label for value 1 and index 1 the label
     * for value 2.
     */
    private String[] webTypeItems = {"余电上网", "全额上网"};
    /**
     * One-based index into webTypeItems, so the label is webTypeItems[choiceWebType - 1]. The same
     * 1/2 value is sent to the server on submit.
     */
    private int choiceWebType = 1; //选择上网的类型,默认为余电上网,1为余电上网, 2：全额上网
    /**
     * Set when the load succeeds; submitData reads isFixedMoney from it for the loan and share
     * types.
     */
    private TripartiteContractDataBean contractDataBean;
    private final int MONEY_CASE = 51;
    private final int LOAN_CASE = 52;
    private final int SHARE_CASE = 54;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_contract;
    }

    @Override
    protected void initView() {
        // buildTitle also calls initData, so type is read before the watchers are added; the
        // watchers read type on every edit.
        buildTitle();

        // Only these two inputs recompute the remainder. A year change is picked up when the
        // complete button calls updateIsClick() again.
        etDeposit.addTextChangedListener(textWatcher);
        firstMoney.addTextChangedListener(textWatcher);
    }

    /**
     * 输入内容变化时，计算剩余金额并判断是否可以提交
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // updateIsClick writes only to etRemaining and restMoney, which are not watched, so
            // this call does not trigger itself again.
            updateIsClick();

        }
    };

    /**
     * Recomputes remaining = totalPrice - entered amount into the read-only field and updates
     * isclick. For example, total 30000 and input 5000 give "25000.0". Until the server fills
     * totalPrice nothing is computed and isclick stays false.
     */
    private void updateIsClick() {
        String str = "";
        String remainingStr = "";
        String yearStr = "";
        if (TextUtils.isEmpty(totalPrice.getText())) {
            isclick = false;
            return;
        }
        // A total that is not a number throws here; the entered amounts below are parsed the same
        // way.
        double totalPrices = Double.parseDouble(totalPrice.getText().toString());
        switch (type) {
            case MONEY_CASE:
                str = etDeposit.getText().toString().trim();
                if (!TextUtils.isEmpty(etDeposit.getText().toString())) {
                    double remaining = totalPrices - Double.valueOf(etDeposit.getText().toString());
                    // A negative remainder shows a warning. It is still written, but does not
                    // count as filled for isclick.
                    if (remaining < 0) {
                        Toast.makeText(this, "输入金额不能大于总付款", Toast.LENGTH_SHORT).show();
                    } else {
                        remainingStr = String.valueOf(remaining);
                    }
                    etRemaining.setText(String.valueOf(remaining));
                }
                break;
            case LOAN_CASE:
            case SHARE_CASE:
                str = firstMoney.getText().toString().trim();
                if (!TextUtils.isEmpty(firstMoney.getText().toString())) {
                    double remaining = totalPrices - Double.valueOf(firstMoney.getText().toString());
                    if (remaining < 0) {
                        Toast.makeText(this, "输入金额不能大于总付款", Toast.LENGTH_SHORT).show();
                    } else {
                        remainingStr = String.valueOf(remaining);
                    }
                    restMoney.setText(String.valueOf(remaining));
                }
                // Read for both the loan and share types, but only the loan branch below requires
                // it to be filled.
                yearStr = year.getText().toString();
                break;
        }

        // Example: deposit type, total 30000, deposit 40000 gives -10000.0 in etRemaining plus a
        // warning toast, but remainingStr stays empty, so this test fails and isclick becomes
        // false.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(remainingStr)) {
            // 贷款合同未选年限时保持原状态
            if (type == LOAN_CASE && !TextUtils.isEmpty(yearStr))
                isclick = true;
            else if (type == MONEY_CASE || type == SHARE_CASE) {
                isclick = true;
            }
        } else {
            isclick = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
            }
        }
    }

    /**
     * Called once from initView; sets the title text and colour, the submit action, then loads
     * data and shows the type's rows.
     */
    private void buildTitle() {
        titleLayout.setActivity(this);
        titleLayout.setTitle("生成合同");
        titleLayout.setComplete("生成合同");
        titleLayout.setCompleteColor(Color.parseColor("#FE9A22"));
        titleLayout.setOnCompleteClickListener(new TitleLayout.OnCompleteClickListener() {
            @Override
            public void onClick() {
                //生成合同
                updateIsClick();

                // isclick is false for an empty total, an empty amount, a negative remainder, or
                // any type outside the three cases.
                if (isclick) {
                    submitData();
                } else {
                    showMsg("请完善信息后再试");
                }


            }
        });
        // initData reads id and type, which selectViewByType needs, so it runs first; the request
        // it starts finishes later.
        initData();
        selectViewByType();    //根据传入参数判断显示哪个合同页面

    }

    /**
     * 选择页面的type
     */
    private void selectViewByType() {
        // These four fields are filled from the server or by updateIsClick(), so they are made
        // non-editable.
        capacity.setCursorVisible(false);
        capacity.setFocusable(false);
        capacity.setFocusableInTouchMode(false);

        totalPrice.setCursorVisible(false);
        totalPrice.setFocusable(false);
        totalPrice.setFocusableInTouchMode(false);

        restMoney.setCursorVisible(false);
        restMoney.setFocusable(false);
        restMoney.setFocusableInTouchMode(false);

        etRemaining.setCursorVisible(false);
        etRemaining.setFocusable(false);
        etRemaining.setFocusableInTouchMode(false);

        // Rows of the other type keep the visibility the layout gives them.
        switch (type) {
            case MONEY_CASE:
                rlOtherPrice.setVisibility(View.VISIBLE);
                rlDeposit.setVisibility(View.VISIBLE);
                rlRemainingMoney.setVisibility(View.VISIBLE);
                break;
            case LOAN_CASE:
            case SHARE_CASE:
                firstMoneyRl.setVisibility(View.VISIBLE);
                restMoneyRl.setVisibility(View.VISIBLE);
                yearRl.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initData() {
        // Both extras default to -1 when missing.
        id = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);

        getTripartiteContractData();

        // Shows the label for the default value 1 until the server response possibly replaces it.
        web.setText(webTypeItems[choiceWebType - 1]);
    }


    /**
     * Receives clicks on the year and web rows through the view binder.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.year_rl:  //年限
                // The year picker opens only when the server supplied at least two years; with
                // zero or one the row does nothing.
                if (options1Items.size() > 1)
                    showPickerView();
                break;
            case R.id.web_rl:    //选择上网方式
                // The share type keeps the network type from the server; its row does not open the
                // picker.
                if (type != SHARE_CASE) {
                    showWebPickerView();
                }
                break;
        }
    }


    private void getTripartiteContractData() {
        HttpManager.getInstance().getTripartiteContractData(id)
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<TripartiteContractDataBean>(new HttpOnNextListener<TripartiteContractDataBean>() {
                    @Override
                    public void onNext(TripartiteContractDataBean bean) {
                        contractDataBean = bean;
                        unitPrice.setText(bean.getUnitPrice());
                        capacity.setText(bean.getCapacity());
                        // The total is written before firstMoney below, so the watcher that
                        // firstMoney's setText passes through can already parse it.
                        totalPrice.setText(bean.getTotalPrice());
                        otherPrice.setText(bean.getOtherPrice());

                        // 0 means not chosen and falls back to 1. Any value other than 0, 1 or 2
                        // would index past webTypeItems.
                        if (bean.getElectricityOnNetType() == 0) {  //1.为余电上网,2:为全电上网,0:未选择
                            choiceWebType = 1;
                        } else {
                            choiceWebType = bean.getElectricityOnNetType();//选择要上网的的类型
                        }
                        // With 0 the label written in initData stays, which matches the fallback
                        // value 1.
                        if (bean.getElectricityOnNetType() != 0) {
                            web.setText(webTypeItems[choiceWebType - 1]);//显示要上网的类型
                        }

                        //合同类型不为MONEY_CASE时显示首付、剩余金额和年限
                        if (type != MONEY_CASE) {
                            // This setText passes through the watcher, which recomputes restMoney
                            // from the total and may set isclick; the next line then overwrites
                            // restMoney with the server's value.
                            firstMoney.setText(bean.getFirstMoney());
                            restMoney.setText(bean.getRestMoney());
                            year.setText("" + bean.getYear());
                            if (bean.isFixedMoney()) {  //是否固定金额
                                // With no key listener the field cannot be typed into, and
                                // submitData also skips the whole-hundred check for a fixed
                                // amount.
                                firstMoney.setKeyListener(null);  //不可编辑
                            }
                        }
                        // Each year is appended as text to options1Items, the list the year picker
                        // shows.
                        for (int i = 0; i < bean.getYearList().size(); i++) {
                            options1Items.add("" + String.valueOf(bean.getYearList().get(i)));
                        }
                    }
                }, this));
    }


    private ArrayList<String> options1Items = new ArrayList<>();

    private void showPickerView() {
        // 弹出选择器
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);
                year.setText("" + tx);

            }
        })
                .setTitleText(type == MONEY_CASE ? "选择赠送保险年限" : "选择贷款年限")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // Only the first level is used; the second and third lists are null.
        pvNoLinkOptions.setPicker(options1Items, null, null);
        pvNoLinkOptions.show();
    }

    private void showWebPickerView() {
        // 弹出选择器（选择上网的类型）
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                web.setText(webTypeItems[options1]);
                // Index 0 gives 1 and index 1 gives 2, keeping the one-based value that the label
                // lookup and the submit use.
                choiceWebType = options1 + 1;   //1为余电上网，2为全额上网

            }
        })
                .setTitleText("选择上网方式")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvNoLinkOptions.setPicker(Arrays.asList(webTypeItems), null, null);
        pvNoLinkOptions.show();
    }


    private void submitData() {
        String firstPayment = null;
        String restPayment = null;
        String year = "";
        //按合同类型取首付和剩余金额
        switch (type) {
            case MONEY_CASE:
                firstPayment = etDeposit.getText().toString().trim();
                restPayment = etRemaining.getText().toString();
                break;
            case LOAN_CASE:
            case SHARE_CASE:
                firstPayment = firstMoney.getText().toString().trim();
                restPayment = restMoney.getText().toString();
                year = this.year.getText().toString();
                // Example: a first payment of 5050 gives 5050 % 100 = 50, so a non-fixed amount is
                // rejected with a toast; 5000 gives 0 and passes.
                if (Double.valueOf(firstPayment) % 100 > 0 && !contractDataBean.isFixedMoney()) {
                    Toast.makeText(BuildContractActivity.this, "首付金额必须为整百", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }

        submitData(firstPayment, restPayment, year);
    }


    private void submitData(String firstPayment, String restPayment, String yearStr) {

        // choiceWebType is sent as 1 or 2; yearStr stays empty for the deposit type.
        HttpManager.getInstance().submitContractData(id, firstPayment, restPayment, yearStr, choiceWebType)
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<SubmitContractDataBean>(new HttpOnNextListener<SubmitContractDataBean>() {
                    @Override
                    public void onNext(SubmitContractDataBean bean) {
                        // On success the next screen gets the same id and this one finishes, so
                        // going back does not return to the filled form.
                        Intent it = new Intent(BuildContractActivity.this, SignContractListActivity.class);
                        it.putExtra("id", id);
                        startActivity(it);
                        finish();
                    }
                }, this));

    }
}
