/*
 * Binds each saved laser map to a list row and turns row clicks into load, delete or replace
 * requests on a LSLaserMyMapPresenter. A single state value, changed through setState, decides
 * both what each non-current row shows and what the confirmation dialog does, while currentMapId
 * marks the row of the map in use. Each row draws its map preview after a short delay and adds
 * wall and forbidden-area overlays. A layout listener on each row redraws those overlays when the
 * map's on-screen origin moves. setPresenter must be called before any confirmation, because the
 * dialog actions call the presenter directly.
 */
package com.melrovel.lvke.lslaser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.dlc.commonlibrary.utils.AdaptScreenUtils;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.adapter.BaseViewHolder;
import com.melrovel.lvke.base.adapter.RvCommonAdapter;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.DateUtils;
import com.melrovel.lvke.widget.ChangeRoomNameDialog;
import com.melrovel.lvke.widget.CommonDialog;
import com.melrovel.lvke.widget.RegularTextView;

import java.util.HashMap;

/**
 * LSMyMapListAdapter
 * <p>
 * LS我的地图页面适配器
 */
public class LSMyMapListAdapter extends RvCommonAdapter<VisualMapBean, BaseViewHolder> {

    /**
     * Row modes held in state: LOAD_MAP offers switching to a map, DELETE_MAP shows delete
     * controls, and REPLACE_MAP offers replacement; they also pick the dialog text and action in
     * editMap.
     */
    public static final int LOAD_MAP = 0;
    public static final int DELETE_MAP = 1;
    public static final int REPLACE_MAP = 2;


    private int state = LOAD_MAP;
    /**
     * Map id of the map in use; rows whose map id equals it are marked current and ignore edit
     * clicks except in DELETE_MAP.
     */
    private int currentMapId;
    private int currentPosition;
    /**
     * Both dialogs are created on first use and then reused for later rows.
     */
    private ChangeRoomNameDialog editMapNameDialog;
    private CommonDialog commonDialog;
    private LSLaserMyMapPresenter mPresenter;
    /**
     * Set to true only in editMap's delete branch when the deleted map is the current one; read
     * through isResetMap.
     */
    private boolean isResetMap = false;
    private OnEditClickListener onEditClickListener;

    public LSMyMapListAdapter(Context mContext) {
        super(mContext, R.layout.adapter_ls_my_map_list);
    }

    @Override
    public void convertViewHolder(BaseViewHolder holder, VisualMapBean item, int position) {
        // Holders are kept out of the recycle pool, so a row view is not reused for another
        // position's map.
        holder.setIsRecyclable(false);
        RegularTextView tvMapName = (RegularTextView) holder.getView(R.id.tv_map_name);
        ImageView ivEditMap = (ImageView) holder.getView(R.id.iv_edit_map);
        RegularTextView tvUpdateTime = (RegularTextView) holder.getView(R.id.tv_update_time);
        LSLaserMapView mapView = (LSLaserMapView) holder.getView(R.id.map_view);
        FrameLayout flEditMap = (FrameLayout) holder.getView(R.id.fl_edit_map);
        FrameLayout flDeleteMap = (FrameLayout) holder.getView(R.id.fl_delete_my_map);
        RegularTextView tvEditMapTitle = (RegularTextView) holder.getView(R.id.tv_edit_map_title);
        RegularTextView tvCurrentMap = (RegularTextView) holder.getView(R.id.tv_current_map);

        // With no file name the row falls back to the localized map label plus a 1-based index, so
        // position 0 shows the label followed by 1.
        if (TextUtils.isEmpty(item.getFileName())) {
            tvMapName.setText(mContext.getResources().getString(R.string.Map) + (position + 1));
        } else {
            tvMapName.setText(item.getFileName());
        }

        mapView.setShowCustomPattern(false);
        mapView.setViewHeight(AdaptScreenUtils.dip2px(mContext, 212));
        mapView.setCanScale(false);
        mapView.setScaleForbidText(true);
        mapView.setRecycle(true);
        // The map data is applied in a post delayed by 100 ms, not during the bind, so the preview
        // appears after the bind returns.
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mapView.setMapData(item);
            }
        }, 100);

        // The update time is formatted from the item's timestamp and followed by a localized
        // suffix.
        tvUpdateTime.setText(DateUtils.timeStamp2Date(item.getTime(), "yyyy-MM-dd HH:mm") + mContext.getResources().getString(R.string.laser_update));

        Log.d("mapId", item.getMap_id() + "," + currentMapId);
        // The current map shows only its marker and no action, except in DELETE_MAP, where it
        // falls through to the delete layout like any other row.
        if (isCurrentMap(item.getMap_id()) && state != DELETE_MAP) {
            tvCurrentMap.setVisibility(View.VISIBLE);
            flDeleteMap.setVisibility(View.GONE);
            tvEditMapTitle.setVisibility(View.GONE);
        } else {
            tvCurrentMap.setVisibility(View.GONE);
            flDeleteMap.setVisibility(View.GONE);
            // For other rows the state picks the load title, the delete button or the replace
            // title; the delete frame was hidden just above, so only DELETE_MAP shows it.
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
            public void onClick(View v) {

                // Same condition as the display branch above, so a click on the current map does
                // nothing unless the list is in delete mode.
                if (isCurrentMap(item.getMap_id()) && state != DELETE_MAP) {
                    return;
                }
                // The position is stored before the dialog opens and can be read back through
                // getCurrentPosition.
                setCurrentPosition(position);
                editMap(item);
            }
        });
        ivEditMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the row position to the registered listener, so setOnEditClickListener
                // must be called before the first click.
                onEditClickListener.onEditClick(position);
            }
        });
        // Overlays are cleared before they are added again, so a rebind does not stack duplicate
        // walls or forbidden areas.
        if (mapView.getAddForbidLayout().getChildCount() > 0) {
            mapView.getAddForbidLayout().removeAllViews();
        }
        if (!DataUtils.isEmptyList(item.getWallByte())) {
            mapView.addLsWallBean(item.getWallByte(), item.getWallCount());
        }
        if (!DataUtils.isEmptyList(item.getForbidByte())) {
            mapView.addLsForbidBean(item.getForbidByte(), item.getForbidCount());
        }
        // The previous layout listener is kept in the view's tag under R.id.map_view; removing it
        // first keeps one listener per map view across binds.
        ViewTreeObserver.OnGlobalLayoutListener oldLayoutListener = (ViewTreeObserver.OnGlobalLayoutListener) mapView.getTag(R.id.map_view);
        if (oldLayoutListener != null) {
            mapView.getRlMapLayout().getViewTreeObserver().removeOnGlobalLayoutListener(oldLayoutListener);
        }
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Overlays depend on the map layout's top and left position; when either differs
                // from the cached topRlMapY or leftRlMapX, the cache is updated and all overlays
                // are removed and drawn again at the new origin.
                if (mapView.getTopY() != mapView.topRlMapY || mapView.getLeftX() != mapView.leftRlMapX) {
                    mapView.topRlMapY = mapView.getTopY();
                    mapView.leftRlMapX = mapView.getLeftX();
                    if (mapView.getAddForbidLayout().getChildCount() > 0) {
                        mapView.getAddForbidLayout().removeAllViews();
                    }
                    if (!DataUtils.isEmptyList(item.getWallByte())) {
                        mapView.addLsWallBean(item.getWallByte(), item.getWallCount());
                    }
                    if (!DataUtils.isEmptyList(item.getForbidByte())) {
                        mapView.addLsForbidBean(item.getForbidByte(), item.getForbidCount());
                    }
                }

            }
        };
        mapView.setTag(R.id.map_view, layoutListener);
        mapView.getRlMapLayout().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 编辑地图名称
     *
     * @param string 地图名称
     */
    private void editMapName(String string) {
        // 编辑地图名称
        if (editMapNameDialog == null) {
            // The dialog is built once with the first name; later calls only replace its text
            // through setEditText and show it if it is hidden.
            editMapNameDialog = new ChangeRoomNameDialog(mContext, R.string.laser_edit_map_name, string, new ChangeRoomNameDialog.OnSelectListener() {
                @Override
                public void confirm(String string) {

                }
            });
        }
        editMapNameDialog.setEditText(string);
        if (!editMapNameDialog.isShowing()) {
            editMapNameDialog.show();
        }
    }

    /**
     * 编辑地图
     *
     * @param item VisualMapBean data
     */
    private void editMap(VisualMapBean item) {

        if (commonDialog == null) {
            commonDialog = new CommonDialog(mContext);
        }
        // The title is chosen by state; any other state value leaves it empty.
        String string = "";
        switch (state) {
            case LOAD_MAP:
                string = mContext.getResources().getString(R.string.laser_load_map_hint);
                break;
            case DELETE_MAP:
                string = mContext.getResources().getString(R.string.laser_deleted_map_hint);
                break;
            case REPLACE_MAP:
                string = mContext.getResources().getString(R.string.laser_replace_map_hint);
                break;
        }
        // The confirm action reads state when it is clicked, not when the dialog was built, so a
        // setState between opening and confirming changes what runs.
        commonDialog.setDialogTitleText(string)
                .setDialogCancelText(mContext.getResources().getString(R.string.cancel))
                .setDialogConfirmText(mContext.getResources().getString(R.string.ok))
                .setOnDialogClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        switch (state) {
                            case LOAD_MAP:
                                // 切换地图，w0200P2p设备使用完整路径
                                if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid())) {
                                    // Both branches pass the same map id; only the path argument
                                    // depends on the current product id.
                                    mPresenter.switchMap(item.getMap_id(), item.getCompletePath());
                                } else {
                                    mPresenter.switchMap(item.getMap_id(), item.getFile());
                                }
                                break;
                            case DELETE_MAP:
                                if (currentMapId == item.getMap_id()) {
                                    // 删除当前地图需要重置地图
                                    isResetMap = true;
                                    // 下发当前地图重置指令
                                    HashMap<String, Object> dps = new HashMap<>();
                                    // Data point 129 set to true is sent before the delete
                                    // request, and only when the deleted map is the current one.
                                    dps.put("129", true);
                                    CommandUtils.pushCommand((BaseActivity) mContext, mPresenter.getDevice(), dps);
                                }
                                // setLocalMapId is chained, so the map id is recorded before
                                // deleteMap runs with the file id converted to an Integer.
                                mPresenter.setLocalMapId(item.getMap_id()).deleteMap(Integer.valueOf(item.getFileId()));
                                break;
                            case REPLACE_MAP:
                                mPresenter.replaceMap(item.getMap_id(), item.getFileId());
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).showDialog();
    }

    /**
     * 设置地图状态
     *
     * @param state 地图状态
     */
    public void setState(int state) {
        // Rebinds every row so titles, delete buttons and the current-map marker follow the new
        // mode.
        this.state = state;
        notifyDataSetChanged();
    }

    /**
     * 是否是当前地图
     *
     * @param mapId 地图id
     */
    private boolean isCurrentMap(int mapId) {
        return currentMapId == mapId;
    }

    /**
     * Does not refresh the list; the new current map shows only on the next rebind, such as after
     * setState.
     */
    public void setCurrentMapId(int currentMapId) {
        Log.d("mapID", currentMapId + "");
        this.currentMapId = currentMapId;
    }

    public void setPresenter(LSLaserMyMapPresenter presenter) {
        this.mPresenter = presenter;
    }

    public boolean isResetMap() {
        return isResetMap;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Position of the row whose edit frame was last clicked; 0 until any row is clicked.
     */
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
     * Callback for a row's edit icon, receiving the adapter position bound to that row.
     */
    public interface OnEditClickListener {
        void onEditClick(int position);
    }
}
