/*
 * Shows a help screen with a fixed list of fourteen question-and-answer pairs read from string
 * resources, plus an entry to the feedback screen. onCreate sets the title bar exit, builds the
 * adapter and then fills deviceList, which the adapter displays; tapping a row opens
 * HelpCenterAnswerActivity with that row's answer text. setFaqUrl opens a web page screen for a
 * given address under the help center title.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.HelpDeviceAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.HelpBean;

import java.util.ArrayList;

/**
 * @Description：帮助中心
 */
public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Must be assigned before initDeviceList runs, since that method hands it the list.
     */
    private HelpDeviceAdapter mDeviceAdapter;
    /**
     * Holds the entries in display order; the click handler indexes it by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    private ArrayList<HelpBean> deviceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(HelpCenterActivity.this);
        // Order matters: initDeviceList calls setNewData on mDeviceAdapter, which only initAdapter
        // assigns.
        initAdapter();

        initDeviceList();
    }

    private void initDeviceList() {
        // Entry n pairs laser_question_n with laser_answer_n, for n from 1 to 14.
        deviceList.add(new HelpBean(getString(R.string.laser_question_1), getString(R.string.laser_answer_1)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_2), getString(R.string.laser_answer_2)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_3), getString(R.string.laser_answer_3)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_4), getString(R.string.laser_answer_4)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_5), getString(R.string.laser_answer_5)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_6), getString(R.string.laser_answer_6)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_7), getString(R.string.laser_answer_7)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_8), getString(R.string.laser_answer_8)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_9), getString(R.string.laser_answer_9)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_10), getString(R.string.laser_answer_10)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_11), getString(R.string.laser_answer_11)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_12), getString(R.string.laser_answer_12)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_13), getString(R.string.laser_answer_13)));
        deviceList.add(new HelpBean(getString(R.string.laser_question_14), getString(R.string.laser_answer_14)));
        mDeviceAdapter.setNewData(deviceList);
    }

    @OnClick(R.id.layout_feedback)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_feedback: {
                startActivity(FeedBackActivity.class);
                break;
            }

        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_choose_feedback;
    }


    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mDeviceAdapter = new HelpDeviceAdapter(this);
        recyclerView.setAdapter(mDeviceAdapter);
        // The position indexes deviceList directly, e.g. the third row passes the text of
        // laser_answer_3.
        mDeviceAdapter.setOnItemClickListener((group, holder, position) -> {
            Intent intent = new Intent(HelpCenterActivity.this, HelpCenterAnswerActivity.class);
            intent.putExtra("answer", deviceList.get(position).getAnswer());
            startActivity(intent);
        });
    }


    /**
     * Builds the intent for WebViewActivity with the given address, mode 0, the help center title
     * and a click timestamp in milliseconds taken at call time.
     */
    public void setFaqUrl(String faqUrl) {
        Intent intent = new Intent(HelpCenterActivity.this, WebViewActivity.class);
        intent.putExtra("param_url", faqUrl);
        intent.putExtra("param_mode", 0);
        intent.putExtra("title", getResources().getString(R.string.help_center));
        intent.putExtra("clickTime", System.currentTimeMillis());
        startActivity(intent);
    }
}
