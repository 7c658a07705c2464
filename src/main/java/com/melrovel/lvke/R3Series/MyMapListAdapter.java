/*
 * Binds each LaserMapBean to a list row that shows the map's name, a fixed-size MapView preview
 * that cannot be scaled, the update time and an action label chosen by the adapter-wide state
 * (load, delete or replace). Tapping a row's map area opens a confirm dialog. When the user
 * confirms, the dialog calls the presenter method that matches the state at that moment. Tapping
 * the pencil icon passes the row position to the OnEditClickListener. setCurrentMapId marks one
 * map as current: its row shows a tag and ignores taps, except in delete mode. setState switches
 * the mode and rebinds every row.
 */
package com.melrovel.lvke.R3Series;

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
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DateUtils;
import com.melrovel.lvke.widget.ChangeRoomNameDialog;
import com.melrovel.lvke.widget.CommonDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.HashMap;
import java.util.Map;

public class MyMapListAdapter extends RvCommonAdapter<LaserMapBean, BaseViewHolder> {

    /**
     * Mode values for state. The bind code and the dialog code switch on them, and any other value
     * shows no action label and confirms nothing.
     */
    public static final int DELETE_MAP = 1;
    public static final int LOAD_MAP = 0;
    public static final int REPLACE_MAP = 2;
    private CommonDialog commonDialog;

    private MyMapPresenter mPresenter;
    /**
     * Written when a map row is tapped and exposed through getCurrentPosition. The adapter itself
     * never reads it back.
     */
    private int currentPosition;
    /**
     * Starts at 0, so until setCurrentMapId is called, a map whose mapId is 0 is treated as the
     * current one.
     */
    private int currentMapId;

    private int state = LOAD_MAP;
    /**
     * Set to true only when the current map is deleted. Nothing in this class sets it back to
     * false.
     */
    private boolean isResetMap = false;

    /**
     * Created lazily and then reused by both name-editing methods.
     */
    private ChangeRoomNameDialog editMapNameDialog;
    private String devId;

    public MyMapListAdapter(Context context, String devId) {
        super(context, R.layout.adapter_my_map_list_r3);
        this.devId = devId;
    }

    @Override
    public void convertViewHolder(BaseViewHolder holder, LaserMapBean item, int position) {
        RegularTextView tvMapName = holder.getView(R.id.tv_map_name);
        ImageView ivEditMap = holder.getView(R.id.iv_edit_map);
        RegularTextView tvUpdateTime = holder.getView(R.id.tv_update_time);
        MapView mapView = holder.getView(R.id.map_view);
        FrameLayout flEditMap = holder.getView(R.id.fl_edit_map);
        FrameLayout flDeleteMap = holder.getView(R.id.fl_delete_my_map);
        RegularTextView tvEditMapTitle = holder.getView(R.id.tv_edit_map_title);
        RegularTextView tvCurrentMap = holder.getView(R.id.tv_current_map);
        // Rows with no file name are labelled by their one-based position, e.g. position 0 shows
        // the Map string followed by 1. A row with null data is labelled the same way.
        if (item.data == null || TextUtils.isEmpty(item.data.fileName)) {
            tvMapName.setText(mContext.getResources().getString(R.string.Map) + (position + 1));
        } else {
            tvMapName.setText(item.data.fileName);
        }
        // Preview height is fixed at 212dp, and the thumbnail cannot be zoomed.
        mapView.setViewHeight(AdaptScreenUtils.dip2px(mContext, 212));
        mapView.setCanScale(false);
        mapView.setScaleForbidText(true);
        mapView.setRecycle(false);

        if (item.data != null) {
            mapView.setVisibility(View.VISIBLE);
            // The map data and room areas are applied 100 ms after binding, through the view's
            // message queue, instead of inline. The closure holds this row's item.
            mapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mapView.setMapData(item);
                    if (item.data != null && item.data.autoAreaValue != null) {
                        mapView.setCleanDetailRoomData(item.data.autoAreaValue);
                    }
                }
            }, 100);
            // The timestamp is formatted as year-month-day hour:minute, and the laser_update text
            // is appended directly after it.
            tvUpdateTime.setText(DateUtils.timeStamp2Date(item.data.time, "yyyy-MM-dd HH:mm") + mContext
                    .getResources().getString(R.string.laser_update));
            // The current map shows only its tag. In delete mode even the current map falls
            // through to the branch below and gets a delete button.
            if (isCurrentMap(item.data.mapId) && state != DELETE_MAP) {
                tvCurrentMap.setVisibility(View.VISIBLE);
                flDeleteMap.setVisibility(View.GONE);
                tvEditMapTitle.setVisibility(View.GONE);
            } else {
                tvCurrentMap.setVisibility(View.GONE);
                // The delete button is hidden first and shown only in the DELETE_MAP case, so a
                // recycled row cannot keep it from an earlier mode.
                flDeleteMap.setVisibility(View.GONE);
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
                    default:
                        break;
                }
            }

            //点击地图开始设置、替换或者删除
            flEditMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This repeats the display rule: the current map's row ignores taps unless the
                    // adapter is in delete mode.
                    if (isCurrentMap(item.data.mapId) && state != DELETE_MAP) {
                        return;
                    }
                    setCurrentPosition(position);
                    editMap(item);
                }
            });
            //修改地图名字
            ivEditMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is used without a null check, so setOnEditClickListener must be
                    // called before a pencil icon can be tapped.
                    onEditClickListener.onEditClick(position);
                }
            });
        } else {
            // A row with null data shows no preview and gets no click handlers.
            mapView.setVisibility(View.INVISIBLE);
            tvUpdateTime.setText("");
            tvCurrentMap.setVisibility(View.GONE);
            flDeleteMap.setVisibility(View.GONE);
            tvEditMapTitle.setVisibility(View.GONE);
            flEditMap.setOnClickListener(null);
            ivEditMap.setOnClickListener(null);
        }

    }
    private OnEditClickListener onEditClickListener;

    /**
     * Shows the name dialog with the given name filled in. On confirm, it calls the Tuya file-name
     * update API with devId, the bean's fileId and the typed name.
     */
    private void editMapName1(String origin, LaserMapBean bean){
        if (editMapNameDialog == null) {
            editMapNameDialog = new ChangeRoomNameDialog(mContext, R.string.laser_edit_map_name, " ",
                    new ChangeRoomNameDialog.OnSelectListener() {
                @Override
                public void confirm(String content) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("devId", devId);
                    map.put("id", bean.data.fileId);
                    map.put("fileName", content);
                    Log.d("aaaaaaa",""+bean.data.fileId);
                    TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.sweeper.file.name.update", "1.0", map, Object.class, new ITuyaDataCallback<Object>() {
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
        // Runs on every call, so a reused dialog shows the name passed this time. show is called
        // only when the dialog is not already visible.
        editMapNameDialog.setEditText(origin);
        if (!editMapNameDialog.isShowing()) {
            editMapNameDialog.show();
        }
    }

    /**
     * Same flow as editMapName1, but it sends the bean's mapId as "id" and parses the reply as
     * ChangeMapNameBean. Both methods share editMapNameDialog, so whichever runs first creates it.
     */
    private void editMapName(String origin, LaserMapBean bean) {
        if (editMapNameDialog == null) {
            editMapNameDialog = new ChangeRoomNameDialog(mContext, R.string.laser_edit_map_name, origin,
                    new ChangeRoomNameDialog.OnSelectListener() {
                @Override
                public void confirm(String content) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("devId", devId);
                    map.put("id", bean.data.mapId);
                    map.put("fileName", content);
                    TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.sweeper.file.name.update", "1.0", map, ChangeMapNameBean.class, new ITuyaDataCallback<ChangeMapNameBean>() {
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
        editMapNameDialog.setEditText(origin);
        if (!editMapNameDialog.isShowing()) {
            editMapNameDialog.show();
        }
    }

    /**
     * Builds the confirm prompt from the current state, reusing one CommonDialog. The confirm
     * handler reads state again when it is pressed, so it acts on the mode at that moment, not the
     * mode when the dialog opened.
     */
    private void editMap(LaserMapBean item) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(mContext);
        }
        String message = "";
        switch (state) {
            case LOAD_MAP:
                message = mContext.getResources().getString(R.string.laser_load_map_hint);
                break;
            case DELETE_MAP:
                message = mContext.getResources().getString(R.string.laser_deleted_map_hint);
                break;
            case REPLACE_MAP:
                message = mContext.getResources().getString(R.string.laser_replace_map_hint);
                break;
            default:
                break;
        }
        commonDialog.setDialogTitleText(message)
                .setDialogCancelText(mContext.getResources().getString(R.string.cancel))
                .setDialogConfirmText(mContext.getResources().getString(R.string.ok))
                .setOnDialogClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        switch (state) {
                            case DELETE_MAP:
                                // Deleting the map that is current also sets isResetMap and pushes
                                // the command map {"129": true} to the presenter's device before
                                // the delete request.
                                if (currentMapId == item.data.mapId) {
                                    isResetMap = true;
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("129", true);
                                    CommandUtils.pushCommand(((BaseActivity) mContext), mPresenter.getDevice(), map);
                                }
                                // Records the map id on the presenter, then deletes by the item's
                                // fileId converted with Integer.valueOf.
                                mPresenter.setLocalMapId(item.data.mapId).deleteMap(Integer.valueOf(item.data.fileId));
                                break;
                            case LOAD_MAP:
                                // Loading switches by bucketId, while replacing passes both mapId
                                // and fileId.
                                mPresenter.switchMap(item.data.bucketId);
                                break;
                            case REPLACE_MAP:
                                mPresenter.replaceMap(item.data.mapId, item.data.fileId);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).showDialog();
    }

    public void setState(int state) {
        this.state = state;
        // Rebinds every row so the labels and delete buttons match the new mode.
        notifyDataSetChanged();
    }

    private boolean isCurrentMap(int mapId) {
        return currentMapId == mapId;
    }

    public void setCurrentMapId(int currentMapId) {
        // Does not refresh the list. The new current map shows up the next time rows are bound.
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

    public interface OnEditClickListener {
        void onEditClick(int position);
    }

    public OnEditClickListener getOnEditClickListener() {
        return onEditClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }
}
