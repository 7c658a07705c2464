/*
 * Shows a list of device command items, each row holding a name and an icon. The base adapter
 * inflates adapter_ctrl_device_item and passes each row view to createViewHolderInstance.
 * onBindViewHolder copies the item's name and icon into the row.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.CommandItem;

public class CtrlDeviceAdapter extends SimpleRecyclerAdapter<CommandItem, CtrlDeviceAdapter.ViewHolder> {

    @Override
    public CtrlDeviceAdapter.ViewHolder createViewHolderInstance(View itemView, int viewType) {
        return new CtrlDeviceAdapter.ViewHolder(itemView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_ctrl_device_item;
    }


    @Override
    public void onBindViewHolder(CtrlDeviceAdapter.ViewHolder holder, int position) {
        final CommandItem item = getItem(position);
        holder.mTvName.setText(item.getName());
        // getIcon is passed straight to setImageResource, so it must be a drawable resource id.
        holder.mIvImg.setImageResource(item.getIcon());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_img)
        ImageView mIvImg;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
