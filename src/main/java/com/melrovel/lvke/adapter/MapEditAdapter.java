/*
 * Fills each map-editing option row with the bean's title and icon resource, drawn from the
 * item_map_edit layout. The row is fully opaque when the bean reports it clickable and is dimmed
 * otherwise.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.BaseViewHolder;
import com.melrovel.lvke.base.adapter.RvCommonAdapter;
import com.melrovel.lvke.bean.MapEditBean;
import com.melrovel.lvke.widget.RegularTextView;

/**
 * @description  地图编辑
 */
public class MapEditAdapter extends RvCommonAdapter<MapEditBean, BaseViewHolder> {

    public MapEditAdapter(Context context) {
        super(context, R.layout.item_map_edit);
    }
    @Override
    public void convertViewHolder(BaseViewHolder holder, MapEditBean data, int i) {
        RegularTextView tvTitle =  holder.getView(R.id.tv_title);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        LinearLayout llItem = holder.getView(R.id.ll_item);
        tvTitle.setText(data.getTitle());
        ivIcon.setImageResource(data.getIcon());
        // Alpha is set in both branches because recycled rows keep their previous alpha; 0.6f dims
        // a row that is not clickable.
        if (data.isClick()) {
            llItem.setAlpha(1.0f);
        } else {
            llItem.setAlpha(0.6f);
        }

    }
}
