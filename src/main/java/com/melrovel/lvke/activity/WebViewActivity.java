/*
 * Loads the page from the param_url extra into a WebView with JavaScript on, titled from the title
 * extra, and lets the back key step through the page history before it leaves the screen.
 */
package com.melrovel.lvke.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;

/**
 * Shows the web page param_url under the title it is handed.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        titlebar.leftExit(this);
        titlebar.setTitle(getIntent().getStringExtra("title"));
        // links stay in this screen
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("param_url"));
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only once the WebView has no earlier page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
