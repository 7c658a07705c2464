/*
 * Shows scheduled cleaning appointments as list rows, each with its repeat days, start time,
 * cleaning mode with area names, and an on/off switch. Rows whose mapid equals the mapId given to
 * the constructor are drawn normally with an enabled switch; all other rows are greyed, and their
 * switch is forced off and disabled. Tap, delete and switch callbacks are stored in fields and
 * called with the holder's adapter position at the moment of the event. setRoomBean supplies the
 * tag-to-name table used during binding, and the names found for each position are kept for
 * callers through getAreaNameList. setRoomBean does not refresh the list, so rows already shown
 * keep their old area names until they are rebound.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.AppointmentBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.DateUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SSeriesModelSelectionDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LaserAppointmentAdapter extends SimpleRecyclerAdapter<AppointmentBean.DataBean.ValueBean, LaserAppointmentAdapter.LaserAppointmentViewHolder> {
    private Context context;
    private OnItemListener onItemListener;
    private OnDeleteListener onDeleteListener;
    /**
     * Keyed by adapter position and overwritten whenever that position is bound; an entry is
     * stored even when no names resolved.
     */
    private SparseArray<ArrayList<String>> sparseAreaNameList = new SparseArray<>();
    private SetOnClickSwitchListener mSetOnClickSwitchListener;
    private int mapId;
    private RoomBean roomBean;

    public LaserAppointmentAdapter(Context context, int mapId) {
        this.context = context;
        this.mapId = mapId;
    }


    public void setRoomBean(RoomBean roomBean) {
        this.roomBean = roomBean;
    }

    public void setItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }


    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public LaserAppointmentViewHolder createViewHolderInstance(View itemView, int viewType) {
        // Listeners are attached once per holder. Each reads getAdapterPosition when it fires, so
        // a recycled holder reports the row it currently shows; the value is -1 (NO_POSITION) if
        // the row is no longer in the adapter.
        LaserAppointmentViewHolder holder = new LaserAppointmentViewHolder(itemView);
        holder.content.setOnClickListener(v -> {
            if (onItemListener != null) {
                int position = holder.getAdapterPosition();
                onItemListener.onItemClick(position);
            }

        });

        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteListener != null) {
                    int position = holder.getAdapterPosition();
                    onDeleteListener.delete(position);
                }

            }
        });
        // Each toggle first applies the new state to the switch itself. The callback is called
        // only when isPressed() is false at that moment, with true for on and false for off.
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
        AppointmentBean.DataBean.ValueBean item = getItem(position);
        if (item != null) {
            // A non-empty period list is a repeating appointment: its start time goes as-is to
            // timeConversionAtThe, which is called once as a null check and again to get the text.
            if (item.getPeriod() != null && item.getPeriod().size() > 0) {
                holder.tvAppointWeek.setText(ParseUtils.timingPrompt(item.getPeriod(), context));

                if (DateUtils.timeConversionAtThe(context, item.getStartTime()) != null) {
                    long endTime = item.getStartTime();
                    String time = DateUtils.timeConversionAtThe(context, endTime );
                    holder.tvAppointTime.setText(time);
                    LogUtil.e("timeConversionAtThe", time + "---");
                }


            } else if (item.getPeriod() != null && item.getPeriod().size() == 0) {
                holder.tvAppointWeek.setText(context.getString(R.string.laser_never));

                long endTime = item.getStartTime()*1000L;
                String he = new SimpleDateFormat( "HH:mm").format(new Date(endTime));
                String[] timeHe = he.split(":");
                int startTime = Integer.valueOf(timeHe[0]) * 3600 + Integer.valueOf(timeHe[1]) * 60;

                String time = DateUtils.timeConversionAtThe(context, startTime );
                holder.tvAppointTime.setText(time);

            }


            ArrayList<String> areaName = new ArrayList<>();
            if (roomBean != null) {

                // Builds a tag-to-name table from the room's auto areas; if a tag repeats, the
                // last name wins.
                Map<String, String> areaNameMap = new HashMap<String, String>();
                for (int i = 0; i < roomBean.getData().getAutoAreaValue().size(); i++) {
                    areaNameMap.put(roomBean.getData().getAutoAreaValue().get(i).getTag(), roomBean.getData().getAutoAreaValue().get(i).getName());
                }
                // Tags with no name in the table are skipped, so areaName can be shorter than
                // segmentTagIds, or empty.
                if (item.getSegmentTagIds() != null && item.getSegmentTagIds().size() > 0 && areaNameMap.size() > 0) {
                    for (int i = 0; i < item.getSegmentTagIds().size(); i++) {
                        if (areaNameMap.get(item.getSegmentTagIds().get(i)) != null)
                            areaName.add(areaNameMap.get(item.getSegmentTagIds().get(i)));
                    }
                }


            }
            LogUtil.e("segmentTagIds", new Gson().toJson(areaName));

            sparseAreaNameList.put(position, areaName);

            if (item.getWorkNoisy() != null) {
                LogUtil.e("workNoisy", item.getWorkNoisy());

                // The mode text is the first element from getAppoinModel for
                // "workNoisy/waterPump", then "/" and either the resolved area names or the
                // "totaling" string when none resolved.
                if (!DataUtils.isEmptyList(areaName))
                    holder.tvAppointCleanMode.setText(SSeriesModelSelectionDialog.getAppoinModel(context,item.getWorkNoisy()+"/"+item.getWaterPump())[0] + "/" + ParseUtils.strListToString(areaName));
                else
                    holder.tvAppointCleanMode.setText(SSeriesModelSelectionDialog.getAppoinModel(context,item.getWorkNoisy()+"/"+item.getWaterPump())[0] + "/" + context.getResources().getString(R.string.totaling));

            }
            // Rows on another map have their switch forced off regardless of isUnlock, and the
            // not-use label is shown instead.
            if (item.getMapid() == mapId) {
                holder.tvAppointName.setText(context.getString(R.string.laser_current_map));//当前地图
                holder.tvAppointName.setTextColor(context.getResources().getColor(R.color.color_theme));
                holder.tvAppointCleanMode.setTextColor(context.getResources().getColor(R.color.color_82878D));
                holder.tvAppointTime.setTextColor(context.getResources().getColor(R.color.color_242628));
                holder.tvAmOrPm.setTextColor(context.getResources().getColor(R.color.color_242628));
                holder.tvAppointWeek.setTextColor(context.getResources().getColor(R.color.color_82878D));
                holder.tvAppointNotUse.setVisibility(View.GONE);

                holder.appointSwitchIcon.setOpened(item.isUnlock());
                holder.appointSwitchIcon.setEnabled(true);
            } else {
                holder.tvAppointName.setText(context.getString(R.string.laser_Not_current_map));
                holder.tvAppointName.setTextColor(context.getResources().getColor(R.color.color_AEB3B8));
                holder.tvAppointCleanMode.setTextColor(context.getResources().getColor(R.color.color_AEB3B8));
                holder.tvAppointTime.setTextColor(context.getResources().getColor(R.color.color_AEB3B8));
                holder.tvAmOrPm.setTextColor(context.getResources().getColor(R.color.color_AEB3B8));
                holder.tvAppointWeek.setTextColor(context.getResources().getColor(R.color.color_AEB3B8));
                holder.tvAppointNotUse.setVisibility(View.VISIBLE);

                holder.appointSwitchIcon.setOpened(false);
                holder.appointSwitchIcon.setEnabled(false);
            }
            // The not-use label has the same grey in both branches, so its colour is set once
            // here.
            holder.tvAppointNotUse.setTextColor(context.getResources().getColor(R.color.color_AEB3B8));


        }


    }

    public SparseArray<ArrayList<String>> getAreaNameList() {
        return sparseAreaNameList;
    }

    public interface SetOnClickSwitchListener {
        void onClickSwitchListener(int position, boolean isSwitch);
    }

    /**
     * Registers the switch callback; only one is held, and a later call replaces it.
     */
    public void OnSetOnClickSwitchListener(SetOnClickSwitchListener mSetOnClickSwitchListener) {
        this.mSetOnClickSwitchListener = mSetOnClickSwitchListener;
    }


    public interface OnDeleteListener {
        void delete(int position);
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.adapter_laser_appointment;
    }

    //看清楚这里继承的是 RecyclerView.ViewHolder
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
}
