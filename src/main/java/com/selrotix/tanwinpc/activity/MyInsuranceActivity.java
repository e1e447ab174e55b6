/*
 * Shows one of two web pages in a WebView, chosen by the intent's type extra, and closes when the
 * back image is tapped.
 */
package com.selrotix.tanwinpc.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.util.AppUtil;

/**
 * 家庭财产保险 / 售后服务质保单
 */

public class MyInsuranceActivity extends HttpActivity {

    TextView tvTitle;
    ImageView imgLeave;
    WebView webView;
    String projectId;
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_insurance;
    }

    @Override
    protected void initView() {
        projectId = getIntent().getStringExtra("projectId");
        // The intent must carry a type extra, because a missing one makes equals throw
        // NullPointerException. Only the exact string 1 selects the home property insurance page;
        // any other value selects the after-sales warranty page.
        if (getIntent().getStringExtra("type").equals("1")) {
            tvTitle.setText("家庭财产保险");
            url = "https://service.example/tyn/views/wgl/insurance.html?t=" + AppUtil.getToken() + "&projectId=" + projectId;
        } else {
            tvTitle.setText("户用发电系统售后服务质保单");
            url = "https://service.example/tyn/views/wgl/sold.html?t=" + AppUtil.getToken() + "&projectId=" + projectId;
        }
        webView.loadUrl(url);
        // Exposes this activity to the page's scripts under the name android.
        webView.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端

        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // Loads skip the cache, so each opening fetches the page fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }


    public void onViewClicked() {
        finish();
    }
}
