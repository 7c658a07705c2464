/*
 * Lists the users a device is shared with and lets the user add or remove shares. The device id
 * arrives as the "devId" extra and is passed both to the Tuya share query and to AddShareActivity.
 * beanList is handed to the adapter; initData empties it and refills it from the server on every
 * onResume and on every pull-to-refresh. A long press asks for confirmation, removes that member's
 * share, then triggers a refresh that reloads the list.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.dlc.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.ShareDeviceAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.widget.CommonDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceActivity extends BaseActivity {
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    private ShareDeviceAdapter adapter;
    private String devId;
    /**
     * Handed to the adapter and reused across reloads; initData clears and refills this same
     * instance rather than replacing it.
     */
    private List<SharedUserInfoBean> beanList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_share_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

        devId = getIntent().getStringExtra("devId");
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ShareDeviceAdapter(this);
        adapter.setNewData(beanList);
        recyclerView.setAdapter(adapter);
        // Item spacing comes from a dimension resource.
        RecyclerViewUtil.addSpaceByRes(recyclerView, (LinearLayoutManager) layoutManager, R.dimen.text_size_36);
        EmptyRecyclerView.bind(recyclerView, emptyView);
        if (mRefreshLayout != null) {
            // Pull-to-refresh reloads through initData; the success callback there calls
            // finishRefresh to end the spinner.
            mRefreshLayout.setOnRefreshListener(refreshLayout -> initData());
        }
        adapter.setOnItemLongClickListener(new SimpleRecyclerAdapter.OnItemLongClickListener<ShareDeviceAdapter.ViewHolder>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, ShareDeviceAdapter.ViewHolder itemHolder, int position) {
                new CommonDialog(ShareDeviceActivity.this, ShareDeviceActivity.this.getResources().getString(R.string.delete_share), new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        showWaitingDialog("", true);
                        // position is the long-pressed row, read once the user confirms; that
                        // row's member id identifies the share to remove.
                        SharedUserInfoBean bean = beanList.get(position);
                        TuyaHomeSdk.getDeviceShareInstance().removeUserShare(bean.getMemeberId(), new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                dismissWaitingDialog();
                                showOneToast(code + error);
                            }

                            @Override
                            public void onSuccess() {
                                dismissWaitingDialog();
                                if (mRefreshLayout != null) {
                                    // autoRefresh shows the spinner and fires the refresh listener
                                    // set above, which reloads the list through initData.
                                    mRefreshLayout.autoRefresh();
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @OnClick({R.id.tv_add_share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_share:
                Intent intent = new Intent(ShareDeviceActivity.this, AddShareActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    // 设备分享列表
    private void initData() {
        // Clearing and notifying before the query removes the old rows at once; without the clear,
        // the results would be appended to the previous list.
        beanList.clear();
        adapter.notifyDataSetChanged();
        TuyaHomeSdk.getDeviceShareInstance().queryDevShareUserList(devId, new ITuyaResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                beanList.addAll(result);
                adapter.setNewData(beanList);
                adapter.notifyDataSetChanged();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Only a toast is shown; the list stays empty after the clear above.
                showOneToast(errorMessage);
            }
        });
    }


}
