/*
 * Drives a list of saved laser maps. Each row shows a name, a small static map preview and an
 * update time, plus an action label chosen by the adapter-wide state (load, delete or replace).
 * The row whose mapID equals currentMapId is marked as current and offers no action, except in
 * delete mode. Tapping a row's action records its position and opens one shared confirm dialog.
 * Confirming calls the presenter for that state. Deleting the current map also pushes a device
 * command and raises the isResetMap flag that the host can read. The host must call setPresenter
 * and setOnEditClickListener before users tap rows.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.dlc.commonlibrary.utils.AdaptScreenUtils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.adapter.BaseViewHolder;
import com.melrovel.lvke.base.adapter.RvCommonAdapter;
import com.melrovel.lvke.bean.ChangeMapNameBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.presenter.MyMapPresenter;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DateUtils;
import com.melrovel.lvke.widget.ChangeRoomNameDialog;
import com.melrovel.lvke.widget.CommonDialog;
import com.melrovel.lvke.widget.MapView;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.HashMap;
import java.util.Map;

public class MyMapListAdapter extends RvCommonAdapter<LaserMapBean, BaseViewHolder> {

    /**
     * Action modes held in state; each mode picks the row label, the dialog title and the
     * presenter call made on confirm.
     */
    public static final int LOAD_MAP = 0;
    public static final int DELETE_MAP = 1;
    public static final int REPLACE_MAP = 2;

    /**
     * Starts in load mode until setState changes it.
     */
    private int state = LOAD_MAP;
    /**
     * Created on first use and reused by every row; each tap replaces its title and listener
     * before showing it.
     */
    private CommonDialog commonDialog;

    /**
     * Compared with each row's data.mapID; it stays 0 until setCurrentMapId is called.
     */
    private int currentMapId;
    private MyMapPresenter mPresenter;
    /**
     * Becomes true once a confirmed delete matched the current map; nothing in this class sets it
     * back to false.
     */
    private boolean isResetMap = false;
    //当前的位置
    private int currentPosition;
    /**
     * Called directly from the edit icon click, so it must be set before rows can be tapped.
     */
    private OnEditClickListener onEditClickListener;
    private String devId;

    /**
     * devId is sent as the "devId" parameter of the rename request.
     */
    public MyMapListAdapter(Context context, String devId) {
        super(context, R.layout.adapter_my_map_list);
        this.devId = devId;
    }

    @Override
    public void convertViewHolder(BaseViewHolder viewHolder, LaserMapBean laserMapBean, int position) {

        RegularTextView tvMapName = viewHolder.getView(R.id.tv_map_name);
        ImageView ivEditMap = viewHolder.getView(R.id.iv_edit_map);
        RegularTextView tvUpdateTime = viewHolder.getView(R.id.tv_update_time);
        MapView mapView = viewHolder.getView(R.id.map_view);
        FrameLayout flEditMap = viewHolder.getView(R.id.fl_edit_map);
        FrameLayout flDeleteMap = viewHolder.getView(R.id.fl_delete_my_map);
        RegularTextView tvEditMapTitle = viewHolder.getView(R.id.tv_edit_map_title);
        RegularTextView tvCurrentMap = viewHolder.getView(R.id.tv_current_map);

        // Fallback name is the "Map" string plus the 1-based row number, e.g. position 0 shows
        // "Map1" style text when fileName is empty or data is null.
        if (laserMapBean.data == null || TextUtils.isEmpty(laserMapBean.data.fileName)) {
            tvMapName.setText(mContext.getResources().getString(R.string.Map) + (position + 1));
        } else {
            tvMapName.setText(laserMapBean.data.fileName);
        }
        // The preview has a fixed 212dp height converted to pixels; zooming is switched off so the
        // row acts as a static thumbnail.
        mapView.setViewHeight(AdaptScreenUtils.dip2px(mContext, 212));
        mapView.setCanScale(false);
        mapView.setScaleForbidText(true);
        mapView.setRecycle(false);
        if (laserMapBean.data != null) {
            mapView.setVisibility(View.VISIBLE);

            // Drawing is deferred by 100 ms, presumably so the view has been laid out first; the
            // bean captured here is the one drawn even if the holder is rebound meanwhile.
            mapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mapView.setMapData(laserMapBean);
                    mapView.setCleanDetailRoomData(laserMapBean.data.autoAreaValue);
                }
            }, 100);

            // The timestamp is formatted as yyyy-MM-dd HH:mm, and the localized "updated" suffix
            // is appended.
            tvUpdateTime.setText(DateUtils.timeStamp2Date(laserMapBean.data.time, "yyyy-MM-dd HH:mm") + mContext.getResources().getString(R.string.laser_update));
            // In load or replace mode the current map shows only its "current" badge; in delete
            // mode it falls through so it can be deleted like any other map.
            if (isCurrentMap(laserMapBean.data.mapID) && state != DELETE_MAP) {

                tvCurrentMap.setVisibility(View.VISIBLE);
                flDeleteMap.setVisibility(View.GONE);
                tvEditMapTitle.setVisibility(View.GONE);

            } else {

                tvCurrentMap.setVisibility(View.GONE);
                flDeleteMap.setVisibility(View.GONE);
                // Each mode shows exactly one control: the load label, the delete frame, or the
                // replace label.
                switch (state) {
                    case LOAD_MAP:
                        tvEditMapTitle.setVisibility(View.VISIBLE);
                        tvEditMapTitle.setText(mContext.getResources().getString(R.string.laser_load_map));
                        break;
                    case DELETE_MAP:
                        tvEditMapTitle.setVisibility(View.GONE);
                        flDeleteMap.setVisibility(View.VISIBLE);
                        break;
                    case REPLACE_MAP:
                        tvEditMapTitle.setVisibility(View.VISIBLE);
                        tvEditMapTitle.setText(mContext.getResources().getString(R.string.laser_replace_map));
                        break;
                }
            }

            flEditMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Repeats the display condition, so a tap on the current map outside delete
                    // mode does nothing.
                    if (isCurrentMap(laserMapBean.data.mapID) && state != DELETE_MAP) {
                        return;
                    }
                    // Position is stored before the dialog opens, so the host can read it through
                    // getCurrentPosition after confirming.
                    setCurrentPosition(position);
                    editMap(laserMapBean);
                }
            });

            ivEditMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reports the adapter position at bind time, not a live position.
                    onEditClickListener.onEditClick(position);
                }
            });
        } else {
            // INVISIBLE keeps the preview's space so rows stay the same height; listeners are
            // cleared because recycled holders may still carry a previous row's handlers.
            mapView.setVisibility(View.INVISIBLE);
            tvUpdateTime.setText("");
            tvCurrentMap.setVisibility(View.GONE);
            flDeleteMap.setVisibility(View.GONE);
            tvEditMapTitle.setVisibility(View.GONE);
            flEditMap.setOnClickListener(null);
            ivEditMap.setOnClickListener(null);
        }
    }

    /**
     * Shared by both rename helpers; it is built once, so its confirm callback keeps the bean
     * passed on the first call.
     */
    private ChangeRoomNameDialog editMapNameDialog;

    /**
     * Opens the rename dialog pre-filled with oldMapName. On confirm it calls the Tuya API
     * "tuya.m.sweeper.file.name.update" version 1.0 with devId, the map's fileId as "id", and the
     * new name.
     */
    private void editMapName1(String oldMapName, LaserMapBean laserMapBean) {

        if (editMapNameDialog == null) {
            editMapNameDialog = new ChangeRoomNameDialog(mContext, R.string.laser_edit_map_name, " ", new ChangeRoomNameDialog.OnSelectListener() {
                @Override
                public void confirm(String mapName) {
                    //请求网络
                    Map<String, Object> params = new HashMap<>();
                    params.put("devId", devId);
                    params.put("id", laserMapBean.data.fileId);
                    params.put("fileName", mapName);
                    Log.d("aaaaaaa", laserMapBean.data.fileId + "");

                    TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.sweeper.file.name.update", "1.0", params, Object.class, new ITuyaDataCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {

                            "true".equals(result.toString());
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {

                        }
                    });
                }
            });
        }
        editMapNameDialog.setEditText(oldMapName);
        if (!editMapNameDialog.isShowing()) {
            editMapNameDialog.show();
        }
    }


    /**
     * Same rename flow, but it sends the map's mapID as "id" and parses the reply into
     * ChangeMapNameBean.
     */
    private void editMapName(String oldMapName, LaserMapBean laserMapBean) {
        if (editMapNameDialog == null) {
            editMapNameDialog = new ChangeRoomNameDialog(mContext, R.string.laser_edit_map_name, oldMapName, new ChangeRoomNameDialog.OnSelectListener() {
                @Override
                public void confirm(String mapName) {

                    Map<String, Object> params = new HashMap<>();
                    params.put("devId", devId);
                    params.put("id", laserMapBean.data.mapID);
                    params.put("fileName", mapName);
                    TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.sweeper.file.name.update", "1.0", params, ChangeMapNameBean.class, new ITuyaDataCallback<ChangeMapNameBean>() {
                        @Override
                        public void onSuccess(ChangeMapNameBean result) {

                            result.isSuccess();
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {

                        }
                    });
                }
            });
        }
        editMapNameDialog.setEditText(oldMapName);
        if (!editMapNameDialog.isShowing()) {
            editMapNameDialog.show();
        }
    }

    /**
     * Builds the confirm dialog for the current mode; the presenter call is chosen again when the
     * user confirms.
     */
    private void editMap(LaserMapBean item) {

        if (commonDialog == null) {
            commonDialog = new CommonDialog(mContext);
        }
        // Stays empty if state holds a value outside the three modes.
        String dialogTitle = "";
        switch (state) {
            case DELETE_MAP:
                dialogTitle = mContext.getResources().getString(R.string.laser_deleted_map_hint);
                break;
            case LOAD_MAP:
                dialogTitle = mContext.getResources().getString(R.string.laser_load_map_hint);
                break;
            case REPLACE_MAP:
                dialogTitle = mContext.getResources().getString(R.string.laser_replace_map_hint);
                break;
        }

        commonDialog.setDialogTitleText(dialogTitle)
                .setDialogCancelText(mContext.getResources().getString(R.string.cancel))
                .setDialogConfirmText(mContext.getResources().getString(R.string.ok))
                .setOnDialogClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClick() {
                        // state is read at confirm time, so a mode change while the dialog is open
                        // changes the action taken.
                        switch (state) {
                            case DELETE_MAP:
                                // Deleting the map currently in use also pushes a command with key
                                // "129" set to true. mContext must be a BaseActivity for the cast
                                // to succeed.
                                if (currentMapId == item.data.mapID) {
                                    isResetMap = true;
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("129", true);
                                    CommandUtils.pushCommand((BaseActivity) mContext, mPresenter.getDevice(), params);
                                }
                                // setLocalMapId returns the presenter, so the id is stored before
                                // deleteMap runs with the row's fileId.
                                mPresenter.setLocalMapId(item.data.mapID).deleteMap(Integer.valueOf(item.data.fileId));
                                break;
                            case LOAD_MAP:
                                // Loading identifies the map by its bucketId, not its mapID.
                                mPresenter.switchMap(item.data.bucketId);
                                break;
                            case REPLACE_MAP:
                                mPresenter.replaceMap(item.data.mapID, item.data.fileId);
                                break;
                        }
                    }
                })
                .showDialog();
    }


    /**
     * Rebinds every row, because labels, the current badge and click guards all depend on state.
     */
    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    private boolean isCurrentMap(int mapId) {

        return currentMapId == mapId;
    }

    /**
     * Does not refresh rows; call setState or notify the adapter afterwards so the current badge
     * moves.
     */
    public void setCurrentMapId(int currentMapId) {
        this.currentMapId = currentMapId;
    }

    public void setPresenter(MyMapPresenter presenter) {
        this.mPresenter = presenter;
    }

    public boolean isResetMap() {
        return isResetMap;
    }


    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public OnEditClickListener getOnEditClickListener() {
        return onEditClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    /**
     * Lets the host react to a row's edit icon, identified by adapter position.
     */
    public interface OnEditClickListener {
        void onEditClick(int position);
    }
}
