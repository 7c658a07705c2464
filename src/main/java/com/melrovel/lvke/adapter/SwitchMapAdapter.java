/*
 * Each row shows a map name, falling back to "Map" plus the 1-based position when data or fileName
 * is missing, and a non-scalable preview drawn after 100 ms. The switch button opens a confirm
 * dialog whose confirm button calls MyMapPresenter.switchMap with the row's bucketId. Unlike My
 * maps, rows have no state, no current-map marker and no fixed preview height. setPresenter must
 * be called before any confirm.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.BaseViewHolder;
import com.melrovel.lvke.base.adapter.RvCommonAdapter;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.presenter.MyMapPresenter;
import com.melrovel.lvke.widget.CommonDialog;
import com.melrovel.lvke.widget.MapView;
import com.melrovel.lvke.widget.RegularTextView;

/**
 * Map picker rows: each shows its map's name and map, and its switch button loads that map once
 * confirmed, as My maps does.
 */
public class SwitchMapAdapter extends RvCommonAdapter<LaserMapBean, BaseViewHolder> {

    private CommonDialog commonDialog;
    private MyMapPresenter mPresenter;

    public SwitchMapAdapter(Context context) {
        super(context, R.layout.adapter_switch_map);
    }

    @Override
    public void convertViewHolder(BaseViewHolder viewHolder, LaserMapBean laserMapBean, int position) {

        RegularTextView tvMapName = viewHolder.getView(R.id.tv_map_name);
        MapView mapView = viewHolder.getView(R.id.map_view);
        FrameLayout flSwitchMap = viewHolder.getView(R.id.fl_switch_map);

        if (laserMapBean.data == null || TextUtils.isEmpty(laserMapBean.data.fileName)) {
            tvMapName.setText(mContext.getResources().getString(R.string.Map) + (position + 1));
        } else {
            tvMapName.setText(laserMapBean.data.fileName);
        }
        // Only scaling is switched off here; the height and text settings used by My maps are left
        // at MapView defaults.
        mapView.setCanScale(false);
        if (laserMapBean.data != null) {
            // once the preview has its size, as My maps does
            mapView.postDelayed(() -> {
                mapView.setMapData(laserMapBean);
                mapView.setCleanDetailRoomData(laserMapBean.data.autoAreaValue);
            }, 100);
        }
        // The listener is set on every row, including rows whose data is null.
        flSwitchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceMap(laserMapBean);
            }
        });

    }

    /**
     * One confirm dialog is reused for all rows; confirming loads the row's map.
     */
    private void replaceMap(LaserMapBean laserMapBean) {

        if (commonDialog == null) {
            commonDialog = new CommonDialog(mContext);
        }
        // The title reuses the load-map hint, and the confirm button shows the switch label
        // instead of OK.
        commonDialog.setDialogTitleText(mContext.getResources().getString(R.string.laser_load_map_hint))
                .setDialogCancelText(mContext.getResources().getString(R.string.cancel))
                .setDialogConfirmText(mContext.getResources().getString(R.string.laser_switch))
                .setOnDialogClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClick() {
                        // Loads by bucketId, the same call My maps makes in load mode.
                        mPresenter.switchMap(laserMapBean.data.bucketId);
                    }
                })
                .showDialog();
    }

    public void setPresenter(MyMapPresenter presenter) {
        this.mPresenter = presenter;
    }

}
