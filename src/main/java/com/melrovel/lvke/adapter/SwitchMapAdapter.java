package com.melrovel.lvke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.BaseViewHolder;
import com.melrovel.lvke.base.adapter.RvCommonAdapter;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.widget.CommonDialog;
import com.melrovel.lvke.widget.MapView;
import com.melrovel.lvke.widget.RegularTextView;

/**
 * Map picker rows. Only the switch button is wired; the name and map views are looked up but never
 * filled in.
 */
public class SwitchMapAdapter extends RvCommonAdapter<LaserMapBean, BaseViewHolder> {

    private CommonDialog commonDialog;

    public SwitchMapAdapter(Context context) {
        super(context, R.layout.adapter_switch_map);
    }

    @Override
    public void convertViewHolder(BaseViewHolder viewHolder, LaserMapBean laserMapBean, int position) {

        RegularTextView tvMapName = viewHolder.getView(R.id.tv_map_name);
        MapView mapView = viewHolder.getView(R.id.map_view);
        FrameLayout flSwitchMap = viewHolder.getView(R.id.fl_switch_map);

        flSwitchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceMap();
            }
        });

    }

    /**
     * One confirm dialog is reused for all rows. Confirming currently does nothing and no map is
     * passed in, so every row acts the same.
     */
    private void replaceMap() {

        if (commonDialog == null) {
            commonDialog = new CommonDialog(mContext);
        }
        commonDialog.setDialogTitleText(mContext.getResources().getString(R.string.laser_load_map_hint))
                .setDialogCancelText(mContext.getResources().getString(R.string.cancel))
                .setDialogConfirmText(mContext.getResources().getString(R.string.laser_switch))
                .setOnDialogClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClick() {


                    }
                })
                .showDialog();
    }

}
