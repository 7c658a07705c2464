/*
 * Shows one help answer: the text comes from the "answer" intent extra that HelpCenterActivity
 * sets, and the title bar's left button closes the screen.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;

/**
 * @Description：通用问题
 */
public class HelpCenterAnswerActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titleBar;

    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.leftExit(this);

        // Reads the extra under the same key HelpCenterActivity writes it with.
        String answer = getIntent().getStringExtra("answer");
        tvAnswer.setText(answer);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_help_center_answer;
    }
}
