/*
 * Binds product info beans to rows of a device search list. Each row shows the product name and
 * its icon, loaded from bean.getIcon() through ImageLoadUtils. Its add button passes the row
 * position to the host's OnItemAddOnClickListener, which must be set before the list can be tapped
 * because it is called without a check.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.dlc.ImageLoadUtils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.BaseViewHolder;
import com.melrovel.lvke.base.adapter.RvCommonAdapter;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.home.sdk.bean.ConfigProductInfoBean;

public class SearchBluetoothDeviceAdapter extends RvCommonAdapter<ConfigProductInfoBean,BaseViewHolder> {


    private OnItemAddOnClickListener onItemAddOnClickListener;

    public SearchBluetoothDeviceAdapter(Context context) {
        super(context, R.layout.item_bluetooth_device);
    }

    @Override
    public void convertViewHolder(BaseViewHolder holder, ConfigProductInfoBean bean, int position) {

        RegularTextView tvDeviceName = holder.getView(R.id.tv_device_name);
        ImageView ivAdd = holder.getView(R.id.iv_add);
        ImageView ivIcon = holder.getView(R.id.iv_icon);

        tvDeviceName.setText(bean.getName());
        ImageLoadUtils.loadImage(mContext,bean.getIcon(),ivIcon);

        // A new listener is set on each bind, so recycled rows report their new position.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemAddOnClickListener.onItemAddClick(position);
            }
        });

    }


    public interface OnItemAddOnClickListener{
        void onItemAddClick(int position);
    }

    public OnItemAddOnClickListener getOnItemAddOnClickListener() {
        return onItemAddOnClickListener;
    }

    public void setOnItemAddOnClickListener(OnItemAddOnClickListener onItemAddOnClickListener) {
        this.onItemAddOnClickListener = onItemAddOnClickListener;
    }
}
