/*
 * Lists devices from the device SDK, showing each one's name, online state and icon. The base
 * adapter inflates adapter_device_item and builds a ViewHolder per row. onBindViewHolder uses the
 * stored context for the state strings, the state colours and Glide.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DeviceAdapter extends SimpleRecyclerAdapter<DeviceBean, DeviceAdapter.ViewHolder> {

    private Context mContext;
    private static final String D3   = "xeselnauytaabjt6";
    private static final String D6   = "gjmw1vx08fqhhpds";
    private static final String E20  = "i6hyjg3af7doaswm";
    private static final String S31  = "mdqiqgtpolsuxo30";
    private static final String E30  = "qv442aix6nlsktmi";
    private static final String E302 = "8yjp7pifdnwobdd3";
    private static final String E31  = "modhla03lopnmad8";
    private static final String E312 = "xxidisxu1wnckfs8";

    public DeviceAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder createViewHolderInstance(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_device_item;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DeviceBean item = getItem(position);
        holder.mTvName.setText(item.name);

        // A device counts as online if either the cloud flag or the local-network flag is set.
        // Only when both are false does it show the offline text in color_AEB3B8.
        if ((item.getIsOnline()) || item.getIsLocalOnline()) {
            holder.mTvState.setText(mContext.getResources().getString(R.string.online));
            holder.mTvState.setTextColor(mContext.getResources().getColor(R.color.color_theme));
        } else {
            holder.mTvState.setText(mContext.getResources().getString(R.string.offline));
            holder.mTvState.setTextColor(mContext.getResources().getColor(R.color.color_AEB3B8));
        }
        // Glide loads the icon URL in the background and ties the request to this ImageView. A
        // recycled row gets the new request for its new device.
        Glide.with(mContext).load(item.getIconUrl()).into(holder.mIvIcon);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.cardView)
        CardView  cardView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
