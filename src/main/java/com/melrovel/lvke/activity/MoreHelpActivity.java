/*
 * Shows a help screen with a title bar that closes it and two rows. Each row opens WebViewActivity
 * on a URL read from string resources. Both rows build the same Intent apart from that URL.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;

public class MoreHelpActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_more_servide;
    }

    /**
     * mTitleBar must already be bound when super.onCreate returns, because the next line uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initData();
    }

    private void initData() {
    }

    /**
     * Both rows send the same extra keys: param_url, param_mode set to 0, the more_service string
     * as the title, and the click time in milliseconds. Any other id falls through to the empty
     * default.
     */
    @OnClick({R.id.layout_alexa, R.id.layout_google})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_alexa:
                Intent intent = new Intent(MoreHelpActivity.this, WebViewActivity.class);
                intent.putExtra("param_url", getResources().getString(R.string.alexa_url));
                intent.putExtra("param_mode", 0);
                intent.putExtra("title", getResources().getString(R.string.more_service));
                intent.putExtra("clickTime", System.currentTimeMillis());
                startActivity(intent);
                break;
            case R.id.layout_google:
                Intent intent2 = new Intent(MoreHelpActivity.this, WebViewActivity.class);
                intent2.putExtra("param_url", getResources().getString(R.string.google_url));
                intent2.putExtra("param_mode", 0);
                intent2.putExtra("title", getResources().getString(R.string.more_service));
                intent2.putExtra("clickTime", System.currentTimeMillis());
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

}
