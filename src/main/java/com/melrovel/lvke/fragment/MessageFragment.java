/*
 * Shows a vertical list of Message items passed in through the fragment's arguments. onViewCreated
 * reads the list first and then builds the RecyclerView, so mRecyclerView must already be bound by
 * then.
 */
package com.melrovel.lvke.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.MessageAdapter;
import com.melrovel.lvke.base.BaseFragment;
import com.melrovel.lvke.bean.Message;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {
    private MessageAdapter messageAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ArrayList<Message> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expects a serializable ArrayList under "list". A null value passes the cast and reaches
        // the adapter unchanged.
        mList = (ArrayList<Message>) getArguments().getSerializable("list");

        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter();
        // Spacing of 50 is handed to the helper together with the same layout manager the
        // RecyclerView uses.
        RecyclerViewUtil.addSpace(mRecyclerView, layoutManager, 50);
        mRecyclerView.setAdapter(messageAdapter);
        // The list is given to the adapter only after the adapter is attached.
        messageAdapter.setNewData(mList);
    }
}
