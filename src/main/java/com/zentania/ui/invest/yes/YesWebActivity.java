/*
 * Shows an HTML string from the intent's data extra in a WebView, with the title extra as the page
 * title, or a fixed fallback when it is empty.
 */
package com.zentania.ui.invest.yes;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.zentania.R;
import com.zentania.common.StringUtil;
import com.zentania.ui.base.BaseActivity;

/**
 * 显示HTML内容的页面
 */
public class YesWebActivity extends BaseActivity {

    private WebView webView;

    private String title;

    private String  data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yes_web);

        title = getIntent().getStringExtra("title");
        data = getIntent().getStringExtra("data");

        setTitle("返回", StringUtil.isNotEmpty(title) ? title : "详情");

        webView = (WebView) findViewById(R.id.webView);
        webView.setBackgroundColor(Color.WHITE);
        webView.getSettings().setJavaScriptEnabled(true);
        // A null base URL is passed with UTF-8, so the HTML loads as in-memory content rather than
        // being fetched from a link.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }
}
