/*
 * Shows service information in a WebView, with the page picked by a radio group;
 * ServiceInfoRadioListener reacts to selection changes and reaches loadPage through callLoadPage.
 */
package com.sylavan.ecoach.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

/**
 * 服务信息窗口
 */
public class ServiceInfoActivity extends PortraitSlideActivity {

    private WebView webView;
    private RadioGroup serviceGroup;

    /**
     * 构建启动intent
     * 
     * @return intent object for this activity
     */
    public static final Intent newIntent(Context context) {
        return new Intent(context, ServiceInfoActivity.class);
    }

    /**
     * 关联控件
     */
    private void initViews() {
        webView = (WebView) findViewById(R.id.service_info_webview);
        serviceGroup = (RadioGroup) findViewById(R.id.service_info_group);
    }

    /**
     * 供同包的切换监听加载网页
     */
    static void callLoadPage(ServiceInfoActivity activity, String url) {
        activity.loadPage(url);
    }

    /**
     * 网页加载
     */
    void loadPage(String url) {
        webView.loadUrl(url);
    }

    /**
     * radiogroup切换监听
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupListeners() {
        // JavaScript is enabled and the listener is attached before check(), so the listener sees
        // the initial selection of service_info_se with scripts already allowed.
        webView.getSettings().setJavaScriptEnabled(true);
        serviceGroup.setOnCheckedChangeListener(new ServiceInfoRadioListener(this));
        serviceGroup.check(R.id.service_info_se);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_info);

        // initViews must run first, because setupListeners uses both views it looks up.
        initViews();
        setupListeners();
    }
}
