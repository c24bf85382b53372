/*
 * Displays a titled web page whose title and relative path arrive as the "title" and "url" intent
 * extras, as set by SettingActivity and UserGuideActivity. onCreate reads the extras and binds the
 * views, then enables JavaScript and loads the path after ApiClient turns it into a full URL.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

public class InfoActivity extends PortraitSlideActivity {

    private TextView titleView;
    private WebView webView;

    private String title;
    private String url;

    private void initViews() {
        this.titleView = ((TextView) findViewById(R.id.info_title));
        this.webView = ((WebView) findViewById(R.id.service_info_webview));
    }

    private void loadPage(String fullUrl) {
        this.webView.loadUrl(fullUrl);
    }

    private void showContent() {
        this.titleView.setText(this.title);
        this.webView.getSettings().setJavaScriptEnabled(true);
        loadPage(ApiClient.getFullUrl(this.url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        this.title = getIntent().getStringExtra("title");
        this.url = getIntent().getStringExtra("url");
        // Views are bound before showContent, because showContent uses both of them.
        initViews();
        showContent();
    }
}
