/*
 * Fills a two-pane picker: a list of device kinds and a two-column grid of products. mProducts
 * holds one product list per kind, at the same index as that kind's row. Choosing a kind
 * highlights it and swaps the grid to that kind's list, and choosing a product starts the next
 * setup step with it. Before any tap, the grid shows the first kind's products.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.AddDeviceAdapter;
import com.melrovel.lvke.adapter.AddDeviceTitleAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AddDeviceBean;
import com.melrovel.lvke.bean.AddDeviceTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The product picker of "add device": the kinds of device on the left (the robots, then the small
 * home devices), their products on the right; a tap on a product opens SetNetWorkStepActivity
 * with it as "ModelData".
 */
public class AddDeviceActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AddDeviceTitleAdapter mTitleAdapter;
    private AddDeviceAdapter mAdapter;
    /**
     * The products of each kind, in the order of the kinds.
     */
    private final List<List<AddDeviceBean>> mProducts = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        titlebar.leftExit(this);

        // Rows and lists are matched by position: the sweeper products go to index 0 and the small
        // home products to index 1, while the small home row is appended after the rows that
        // addDeviceTitleBeanList returns.
        AddDeviceBean beans = new AddDeviceBean();
        List<AddDeviceTitleBean> titles = new AddDeviceTitleBean().addDeviceTitleBeanList(this);
        mProducts.add(beans.getSweepDeviceBeans(this));
        titles.add(new AddDeviceTitleBean(getString(R.string.small_home_device)));
        mProducts.add(beans.getSmallHomeDeviceBeans(this));

        mTitleAdapter = new AddDeviceTitleAdapter(this, titles);
        rvTitle.setLayoutManager(new LinearLayoutManager(this));
        rvTitle.setAdapter(mTitleAdapter);
        // This lambda reads mAdapter, which is only assigned below; that works because it runs on
        // a tap, after initContentView has finished.
        mTitleAdapter.setOnItemClickListener(position -> {
            mTitleAdapter.setChoosePosition(position);
            mTitleAdapter.notifyDataSetChanged();
            // position indexes mProducts directly, so the tapped row's index picks the product
            // list.
            mAdapter.setNewData(mProducts.get(position));
        });

        mAdapter = new AddDeviceAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mAdapter);
        // Shows index 0 of mProducts at start, before any kind has been tapped.
        mAdapter.setNewData(mProducts.get(0));
        mAdapter.setOnItemClickListener((parent, holder, position) -> {
            Intent intent = new Intent(this, SetNetWorkStepActivity.class);
            // The product object itself is the extra, so AddDeviceBean has to be a type putExtra
            // accepts, such as Serializable or Parcelable.
            intent.putExtra("ModelData", mAdapter.getItem(position));
            startActivity(intent);
        });
    }
}
