/*
 * Shows add-device entries in a RecyclerView list. SimpleRecyclerAdapter inflates the row layout
 * named by getItemLayoutId, createViewHolderInstance wraps that row in a ViewHolder bound by
 * Butter Knife, and onBindViewHolder fills each row from the AddDeviceBean at its position.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.AddDeviceBean;

public class AddDeviceAdapter extends SimpleRecyclerAdapter<AddDeviceBean, AddDeviceAdapter.ViewHolder> {

    private Context mContext;


    public AddDeviceAdapter(Context context){
        mContext = context;
    }

    @Override
    public ViewHolder createViewHolderInstance(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AddDeviceBean bean = getItem(position);
        // The bean's name and image are resource ids, not text: the label is the app name string,
        // a space, then the name string, and the image is set as the view background.
        holder.mTvName.setText(mContext.getResources().getString(R.string.app_name)+" "+mContext.getResources().getString(bean.getName()));
        holder.mIvDevice.setBackgroundResource(bean.getImg());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_add_device;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        //设备名
        @BindView(R.id.tv_name)
        TextView mTvName;
        //设备图片
        @BindView(R.id.iv_device)
        ImageView mIvDevice;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
