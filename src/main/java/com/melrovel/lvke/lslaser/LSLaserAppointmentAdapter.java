/*
 * Shows a list of scheduled cleaning appointments, one row per appointment, and reports row
 * clicks, delete taps and switch toggles to the caller through listeners. For each bound row it
 * fills the repeat days, the time, the on/off switch and a line built from the suction level plus
 * either the chosen room names or a fixed string resource. Room names come from matching the
 * item's room ids against the room list set by the caller. The resolved names of every bound row
 * are also kept by position for the caller to read. If no room list is set, every row falls back
 * to the fixed string.
 */
package com.melrovel.lvke.lslaser;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.LaserAppointmentAdapter;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.LSLaserAppointmentBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.DateUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.RegularTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LSLaserAppointmentAdapter extends SimpleRecyclerAdapter<LSLaserAppointmentBean.AppointmentData, LSLaserAppointmentAdapter.LaserAppointmentViewHolder> {

    private Context context;
    private int mapId;
    /**
     * Room names resolved for each bound row, keyed by adapter position. An entry is replaced
     * whenever its position binds again, and positions never bound have no entry.
     */
    private SparseArray<ArrayList<String>> sparseAreaNameList = new SparseArray<>();
    private ArrayList<String> areaNameList;
    private List<VisualMapBean.RoomProperties> roomBeanList;
    private LaserAppointmentAdapter.OnItemListener onItemListener;
    private LaserAppointmentAdapter.OnDeleteListener onDeleteListener;
    private LaserAppointmentAdapter.SetOnClickSwitchListener mSetOnClickSwitchListener;

    public LSLaserAppointmentAdapter(Context context, int mapId) {
        this.context = context;
        this.mapId = mapId;
    }

    /**
     * Kept by reference and read on each bind. Setting it does not rebind rows already on screen.
     */
    public void setRoomBeanList(List<VisualMapBean.RoomProperties> roomBeanList) {
        this.roomBeanList = roomBeanList;
    }

    /**
     * item的点击事件
     *
     * @param onItemListener
     */
    public void setItemListener(LaserAppointmentAdapter.OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * 删除按钮的点击事件
     *
     * @param onDeleteListener
     */
    public void setOnDeleteListener(LaserAppointmentAdapter.OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_laser_appointment;
    }

    @Override
    public LaserAppointmentViewHolder createViewHolderInstance(View view, int viewType) {
        // Listeners are attached once per holder and read the adapter position at click time, so
        // they stay correct after rows move. The position can be RecyclerView.NO_POSITION (-1)
        // while the holder is unbound; it is passed on as is.
        LaserAppointmentViewHolder holder = new LaserAppointmentViewHolder(view);
        holder.content.setOnClickListener(v -> {
            if (onItemListener != null) {
                int pos = holder.getAdapterPosition();
                onItemListener.onItemClick(pos);
            }
        });
        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    int pos = holder.getAdapterPosition();
                    onDeleteListener.delete(pos);
                }
            }
        });

        // Each toggle first sets the switch state, then notifies the switch listener only when the
        // switch is not in pressed state. A toggle while pressed changes the switch with no
        // callback.
        holder.appointSwitchIcon.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButton view) {
                view.toggleSwitch(true);
                if (!view.isPressed()) {
                    if (mSetOnClickSwitchListener != null) {
                        mSetOnClickSwitchListener.onClickSwitchListener(holder.getAdapterPosition(), true);
                    }
                }
            }

            @Override
            public void toggleToOff(SwitchButton view) {
                view.toggleSwitch(false);
                if (!view.isPressed()) {
                    if (mSetOnClickSwitchListener != null) {
                        mSetOnClickSwitchListener.onClickSwitchListener(holder.getAdapterPosition(), false);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LaserAppointmentViewHolder holder, int position) {
        LSLaserAppointmentBean.AppointmentData item = getItem(position);
        // Hidden on every bind, including binds with a null item, and never shown here.
        holder.tvAmOrPm.setVisibility(View.INVISIBLE);
        if (item != null) {
            holder.tvAppointWeek.setText(ParseUtils.timingPrompt(ParseUtils.parseWeekData(item.getWeek()), context));
            // Only 0 means off; any other value turns the switch on.
            if (item.isEffectiveness() == 0) {
                holder.appointSwitchIcon.setOpened(false);
            } else {
                holder.appointSwitchIcon.setOpened(true);
            }
            Log.d("cccccccc", item.getHour() + ",," + item.getMinute());
            holder.tvAppointTime.setText(DateUtils.timeConversionAtThe(context, item.getTime()));
            ArrayList<String> segmentTagIds = new ArrayList<>();
            if (roomBeanList != null) {
                // Maps room id to name and is rebuilt on every bind. A later room with the same id
                // overwrites the earlier name.
                Map<Integer, String> map = new HashMap<>();
                for (int i = 0; i < roomBeanList.size(); i++) {
                    map.put(roomBeanList.get(i).getRoomId(), roomBeanList.get(i).getRoomName());
                }
                // Ids with no name in the map are skipped, and the item's order is kept. For
                // example, rooms {3: Kitchen, 5: Hall} with ids [5, 9, 3] give [Hall, Kitchen].
                if (item.getRoomIdList() != null && item.getRoomIdList().size() > 0 && map.size() > 0) {
                    for (int i = 0; i < item.getRoomIdList().size(); i++) {
                        if (map.get(item.getRoomIdList().get(i)) != null) {
                            segmentTagIds.add(map.get(item.getRoomIdList().get(i)));
                        }
                    }
                }
            }

            LogUtil.e("segmentTagIds", new Gson().toJson(segmentTagIds));

            // Stored even when empty, so get returns an empty list for a bound row with no named
            // rooms but null for a position never bound.
            sparseAreaNameList.put(position, segmentTagIds);
            // The text is the suction label, a slash, then the totaling string when no names
            // resolved, or the names joined by lsLaserStrListToString. It is built the same way
            // for every clean mode.
            if (DataUtils.isEmptyList(segmentTagIds)) {
                if (item.getCleanMode() == 0) {
                    holder.tvAppointCleanMode.setText(ParseUtils.getSuction(item.getFanLevel(), context) + "/"
                            + context.getResources().getString(R.string.totaling));
                } else if (item.getCleanMode() == 1) {
                    holder.tvAppointCleanMode.setText(ParseUtils.getSuction(item.getFanLevel(), context) + "/"
                            + context.getResources().getString(R.string.totaling));
                } else {
                    holder.tvAppointCleanMode.setText(ParseUtils.getSuction(item.getFanLevel(), context) + "/"
                            + context.getResources().getString(R.string.totaling));
                }
            } else {
                if (item.getCleanMode() == 0) {
                    holder.tvAppointCleanMode.setText(ParseUtils.getSuction(item.getFanLevel(), context) + "/"
                            + ParseUtils.lsLaserStrListToString(segmentTagIds, context));
                } else if (item.getCleanMode() == 1) {
                    holder.tvAppointCleanMode.setText(ParseUtils.getSuction(item.getFanLevel(), context) + "/"
                            + ParseUtils.lsLaserStrListToString(segmentTagIds, context));
                } else {
                    holder.tvAppointCleanMode.setText(ParseUtils.getSuction(item.getFanLevel(), context) + "/"
                            + ParseUtils.lsLaserStrListToString(segmentTagIds, context));
                }
            }
        }
    }

    /**
     * Returns the live array, so later binds change what the caller holds.
     */
    public SparseArray<ArrayList<String>> getAreaNameList() {
        return sparseAreaNameList;
    }

    /**
     * With no listener set, toggles still update the switch but report nothing.
     */
    public void OnSetOnClickSwitchListener(LaserAppointmentAdapter.SetOnClickSwitchListener setSetOnClickSwitchListener) {
        this.mSetOnClickSwitchListener = setSetOnClickSwitchListener;
    }

    public static class LaserAppointmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_appoint_name)
        RegularTextView tvAppointName;
        @BindView(R.id.tv_appoint_time)
        RegularTextView tvAppointTime;
        @BindView(R.id.tv_appoint_week)
        RegularTextView tvAppointWeek;
        @BindView(R.id.appoint_switch_icon)
        SwitchButton appointSwitchIcon;
        @BindView(R.id.lay_time)
        LinearLayout layTime;
        @BindView(R.id.tv_appoint_clean_mode)
        RegularTextView tvAppointCleanMode;
        @BindView(R.id.content)
        RelativeLayout content;
        @BindView(R.id.right)
        LinearLayout right;
        @BindView(R.id.tv_appoint_not_use)
        RegularTextView tvAppointNotUse;
        @BindView(R.id.tv_am_or_pms)
        RegularTextView tvAmOrPm;

        public LaserAppointmentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //设置开关的点击事件
    public interface SetOnClickSwitchListener {
        void onClickSwitchListener(int position, boolean isOpen);
    }

    //删除按钮的点击事件
    public interface OnDeleteListener {
        void delete(int position);
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }

}
