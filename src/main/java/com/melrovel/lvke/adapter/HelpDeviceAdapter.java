/*
 * Lists help questions, one text row per item. The base adapter inflates adapter_help_device and
 * wraps each row in a ViewHolder whose view is bound when it is built. onBindViewHolder puts the
 * item's question text into that row.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.HelpBean;

public class HelpDeviceAdapter extends SimpleRecyclerAdapter<HelpBean, HelpDeviceAdapter.ViewHolder> {

    private Context mContext;

    public HelpDeviceAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder createViewHolderInstance(View itemView, int viewType) {
        return new HelpDeviceAdapter.ViewHolder(itemView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_help_device;
    }


    @Override
    public void onBindViewHolder(HelpDeviceAdapter.ViewHolder holder, int position) {
        final HelpBean item = getItem(position);
        // Only the question text is shown; nothing else from the HelpBean is used in the row.
        holder.mTvName.setText(item.getQuestion());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
