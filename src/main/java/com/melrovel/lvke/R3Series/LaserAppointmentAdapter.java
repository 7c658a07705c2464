/*
 * Shows a device's cleaning appointments as list rows, with days, start time, cleaning mode and
 * room names. A row's switch is enabled only when the appointment's map id equals the one given at
 * construction. Clicks on a row's content, clicks on its right-hand area and switch changes go to
 * caller-set listeners as the adapter position. While binding, segment tag ids are resolved to
 * room names through the RoomBean, and those names are recorded per position in a SparseArray that
 * getAreaNameList exposes. Only positions bound so far have entries there. Without a RoomBean,
 * every row's mode text ends with the totaling string.
 */
package com.melrovel.lvke.R3Series;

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
    /**
     * Keyed by adapter position and replaced each time that position is rebound; a position that
     * has never been bound has no entry.
     */
    private SparseArray<ArrayList<String>> sparseAreaNameList = new SparseArray<>();
    private SetOnClickSwitchListener mSetOnClickSwitchListener;

    /**
     * mapId decides row styling: appointments whose mapid equals it are shown as usable, and all
     * others are greyed out and locked.
     */
    public LaserAppointmentAdapter(Context context, int mapId) {
        this.context = context;
        this.mapId = mapId;
    }

    private OnDeleteListener onDeleteListener;
    private OnItemListener onItemListener;
    private Context context;
    private int mapId;
    /**
     * Source of the tag-to-name lookup; while it is null, every row's area list stays empty.
     */
    private RoomBean roomBean;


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
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_laser_appointment;
    }

    @Override
    public LaserAppointmentViewHolder createViewHolderInstance(View itemView, int viewType) {
        LaserAppointmentViewHolder holder = new LaserAppointmentViewHolder(itemView);
        // The position is read at click time instead of being captured here, because holders are
        // reused for different positions; RecyclerView can report NO_POSITION (-1), and that is
        // passed on unchanged.
        holder.content.setOnClickListener(v -> {
            if (onItemListener != null) {
                int position = holder.getAdapterPosition();
                onItemListener.onItemClick(position);
            }
        });
        // The right-hand area reports a delete request for the row's current position.
        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    int position = holder.getAdapterPosition();
                    onDeleteListener.delete(position);
                }
            }
        });

        // The switch is set to its new state first; the listener is told only when the switch is
        // not in pressed state at that moment, and otherwise only the switch itself changes.
        holder.appointSwitchIcon.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButton view) {
                view.toggleSwitch(true);
                if (!view.isPressed() && mSetOnClickSwitchListener != null) {
                    mSetOnClickSwitchListener.onClickSwitchListener(holder.getAdapterPosition(), true);
                }
            }

            @Override
            public void toggleToOff(SwitchButton view) {
                view.toggleSwitch(false);
                if (!view.isPressed() && mSetOnClickSwitchListener != null) {
                    mSetOnClickSwitchListener.onClickSwitchListener(holder.getAdapterPosition(), false);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LaserAppointmentViewHolder holder, int position) {
        // A null item leaves every view in the holder as it was from its previous binding.
        AppointmentBean.DataBean.ValueBean valueBean = getItem(position);

        if (valueBean != null) {
            // A non-empty period gets the day prompt and passes the start time unchanged; an empty
            // period shows "never" and reduces the start time to seconds since midnight; a null
            // period sets neither text.
            if (valueBean.getPeriod() != null && valueBean.getPeriod().size() > 0) {
                holder.tvAppointWeek.setText(ParseUtils.timingPrompt(valueBean.getPeriod(), context));
                // The time text is set only when the conversion returns non-null.
                if (DateUtils.timeConversionAtThe(context, (valueBean.getStartTime())) != null) {
                    long secondStartTime = (valueBean.getStartTime());
                    String anThe = DateUtils.timeConversionAtThe(context, secondStartTime);
                    holder.tvAppointTime.setText(anThe);
                    LogUtil.e("timeConversionAtThe",anThe+"---");
                }
            } else if (valueBean.getPeriod() != null && valueBean.getPeriod().size() == 0) {
                holder.tvAppointWeek.setText(context.getString(R.string.laser_never));
                // Here the start time is treated as epoch seconds, scaled to milliseconds for
                // Date.
                long l = valueBean.getStartTime() * 1000L;
                // SimpleDateFormat uses the device's default time zone, so the hour depends on
                // where the phone is.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String format = simpleDateFormat.format(new Date(l));
                String[] split = format.split(":");
                // Example: a formatted "07:30" gives 7*3600 + 30*60 = 27000 seconds.
                int tx = (Integer.valueOf(split[0])) * 3600 + (Integer.valueOf(split[1])) * 60;
                String anThe = DateUtils.timeConversionAtThe(context, tx);
                holder.tvAppointTime.setText(anThe);
            }
            ArrayList<String> areaList = new ArrayList<>();
            // The tag-to-name map uses each tag's string form as the key, and a later duplicate
            // tag overwrites the earlier one. Segment ids are then looked up in order and unknown
            // ones are skipped. For example, tags {3: "Kitchen"} and ids ["3", "9"] give
            // ["Kitchen"].
            if (roomBean != null) {
                Map<String, String> areaMap = new HashMap<>();
                for (int i = 0; i < roomBean.getData().getAutoAreaValue().size(); i++) {
                    areaMap.put(roomBean.getData().getAutoAreaValue().get(i).getTag() + "", roomBean.getData().getAutoAreaValue().get(i).getName());
                }
                if (valueBean.getSegmentTagIds() != null && valueBean.getSegmentTagIds().size() > 0 && areaMap.size() > 0)
                    for (int i = 0; i < valueBean.getSegmentTagIds().size(); i++) {
                        if (areaMap.get(valueBean.getSegmentTagIds().get(i)) != null)
                            areaList.add(areaMap.get(valueBean.getSegmentTagIds().get(i)));
                    }
            }
            LogUtil.e("segmentTagIds", new Gson().toJson(areaList));
            // Stored even when the list is empty, so the array always reflects the latest binding
            // of this position.
            sparseAreaNameList.put(position, areaList);
            // The mode text is the first element from getAppoinModel for "workNoisy/waterPump",
            // then "/", then the joined room names or the totaling string; a null workNoisy leaves
            // the previous mode text in place.
            if (valueBean.getWorkNoisy() != null) {
                LogUtil.e("workNoisy",valueBean.getWorkNoisy());
                if (!DataUtils.isEmptyList(areaList)) {
                    holder.tvAppointCleanMode.setText(SSeriesModelSelectionDialog.getAppoinModel(context, valueBean.getWorkNoisy() + "/" + valueBean.getWaterPump())[0] + "/" + (ParseUtils.strListToString(areaList)));
                } else {
                    holder.tvAppointCleanMode.setText(SSeriesModelSelectionDialog.getAppoinModel(context, valueBean.getWorkNoisy() + "/" + valueBean.getWaterPump())[0] + "/" + context.getResources().getString(R.string.totaling));
                }
            }
            // Rows for another map show the "not in use" label, and their switch is forced off and
            // disabled, so isUnlock is ignored for them.
            if (valueBean.getMapid() == mapId) {
                holder.tvAppointName.setText(context.getString(R.string.laser_current_map));
                holder.tvAppointName.setTextColor(context.getResources().getColor(R.color.color_theme));
                holder.tvAppointCleanMode.setTextColor(context.getResources().getColor(R.color.color_82878D));
                holder.tvAppointTime.setTextColor(context.getResources().getColor(R.color.color_242628));
                holder.tvAmOrPm.setTextColor(context.getResources().getColor(R.color.color_242628));
                holder.tvAppointWeek.setTextColor(context.getResources().getColor(R.color.color_82878D));
                holder.tvAppointNotUse.setVisibility(View.GONE);
                holder.appointSwitchIcon.setOpened(valueBean.isUnlock());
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
            holder.tvAppointNotUse.setTextColor(context.getResources().getColor(R.color.color_AEB3B8));
        }

    }

    /**
     * Returns the adapter's own array, so later bindings change what the caller holds.
     */
    public SparseArray<ArrayList<String>> getAreaNameList() {
        return sparseAreaNameList;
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

        public LaserAppointmentViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; createViewHolderInstance relies on this
            // happening before it attaches listeners.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeleteListener {
        void delete(int position);
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }

    public interface SetOnClickSwitchListener {
        void onClickSwitchListener(int position, boolean isOpen);
    }

    /**
     * Only one switch listener is kept, and a later call replaces it; passing null stops the
     * notifications.
     */
    public void OnSetOnClickSwitchListener(SetOnClickSwitchListener mSetOnClickSwitchListener) {
        this.mSetOnClickSwitchListener = mSetOnClickSwitchListener;
    }
}
