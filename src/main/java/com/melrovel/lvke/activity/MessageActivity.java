/*
 * Fetches the account's message list from the Tuya home SDK, copies each MessageBean into the
 * app's own Message and hands the whole list to a new MessageFragment, which is placed in the
 * content area. If the fetch fails, only a toast with the SDK's error text appears and no fragment
 * is added.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.Message;
import com.melrovel.lvke.fragment.MessageFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MessageBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre: the account's system, share and alarm messages, shown by MessageFragment.
 */
public class MessageActivity extends BaseActivity {
    /**
     * Bound from activity_message; initContentView makes its left button leave this activity.
     */
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mTitleBar.leftExit(this);
    }

    @Override
    protected void initViewData() {
        super.initViewData();
        // The request is asynchronous, so either callback may arrive after the activity has saved
        // its state or been left.
        TuyaHomeSdk.getMessageInstance().getMessageList(new ITuyaDataCallback<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> result) {
                // Only title, content, date-time and type are carried over. An ArrayList is used
                // because the list must be Serializable to go into the fragment's Bundle. An empty
                // result still shows a fragment, with an empty list.
                ArrayList<Message> list = new ArrayList<>();
                for (MessageBean bean : result) {
                    list.add(new Message(bean.getTitle(), bean.getContent(), bean.getDateTime(), bean.getType()));
                }
                showMessages(list);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The content area keeps whatever the layout put there, because no fragment is
                // committed on this path.
                showOneToast(errorMessage);
            }
        });
    }

    /** The fragment reads its list from the "list" argument. */
    private void showMessages(ArrayList<Message> list) {
        Bundle args = new Bundle();
        args.putSerializable("list", list);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        // replace swaps out any earlier fragment rather than stacking a second one.
        // commitAllowingStateLoss lets a late callback commit without the exception a plain commit
        // throws after onSaveInstanceState.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commitAllowingStateLoss();
    }
}
