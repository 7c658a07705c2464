/*
 * Shows the feedback confirmation and closes itself after 3000 ms, or earlier when the back text
 * or the title bar's left button is tapped. onDestroy drops any pending delayed message, so the
 * timer cannot finish a screen that is already gone.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;

/**
 * 反馈结果
 */
public class FeedBackResultActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    Handler handler;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback_result;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Any message reaching this handler finishes the screen; only the delayed empty
                // message is sent to it.
                finishActivity();
                return false;
            }
        });
        handler.sendEmptyMessageDelayed(0, 3000);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        TitleBar titleBar =findViewById(R.id.titlebar) ;
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending 3000 ms message, so finishActivity is not called after the user has
        // already left.
        handler.removeCallbacksAndMessages(null);
        handler=null;
    }
}
