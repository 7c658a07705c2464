/*
 * Lets the user switch days on and off in a list and returns the selection as a string of '0'/'1'
 * flags. The caller passes a "week" string extra that holds one flag character per entry of
 * R.array.week_list. initData turns it into WeekBean rows shown in a RecyclerView, and tapping a
 * row flips its flag. Both the title bar's right button and tv_add rebuild the flag string with
 * getResult, return it under "result" with RESULT_OK, and finish.
 */
package com.melrovel.lvke.activity.air;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.WeekAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.WeekBean;

import java.util.ArrayList;
import java.util.List;

public class AirWeekActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private WeekAdapter weekAdapter;
    /**
     * Shared list: the adapter displays it, item clicks change beans inside it, and getResult
     * reads it back. Index i matches entry i of week_list.
     */
    private List<WeekBean> weekList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_week;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses recyclerView, so the bound views must already be available when it runs.
        initData();
        mTitleBar.leftExit(this);
        // Does the same thing as tv_add, returning the current selection to the caller.
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", getResult());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        // "week" must be non-null and have at least as many characters as week_list has entries.
        // Characters beyond that are ignored, and a shorter string throws
        // ArrayIndexOutOfBoundsException.
        String week = getIntent().getStringExtra("week");
        char[] charArr = week.toCharArray();
        String[] weekArray = getResources().getStringArray(R.array.week_list);
        for (int i = 0; i < weekArray.length; i++) {
            // Each character is parsed as a digit: '0' gives an unchecked row and any other digit
            // a checked one. For example, "101" with three entries checks rows 0 and 2. A
            // non-digit character throws NumberFormatException.
            if (Integer.parseInt("" + charArr[i]) == 0) {
                weekList.add(new WeekBean(weekArray[i], i, false));
            } else {
                weekList.add(new WeekBean(weekArray[i], i, true));
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        weekAdapter = new WeekAdapter(this);
        recyclerView.setAdapter(weekAdapter);
        // Adds spacing between rows, sized by the week_grid_height dimension resource.
        RecyclerViewUtil.addSpaceByRes(recyclerView, linearLayoutManager, R.dimen.week_grid_height);
        weekAdapter.setNewData(weekList);
        weekAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<WeekAdapter.ViewHolder>() {
            @Override
            public void onItemClick(ViewGroup parent, WeekAdapter.ViewHolder holder, int position) {
                // position indexes weekList directly. The bean is flipped in place, then the whole
                // list is redrawn so the row shows its new state.
                WeekBean bean = weekList.get(position);
                boolean check = bean.isCheck();
                bean.setCheck(!check);
                weekAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Writes one character per bean in list order, "1" for checked and "0" for unchecked. Rows
     * checked, unchecked, checked give "101". This is the same format initData reads, so the
     * result can be passed back later as "week".
     */
    private String getResult() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < weekList.size(); i++) {
            if (weekList.get(i).isCheck()) {
                builder.append("1");
            } else {
                builder.append("0");
            }
        }
        return builder.toString();
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked(View view) {
        // Only tv_add is routed here. Any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_add:
                Intent intent = new Intent();
                intent.putExtra("result", getResult());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
