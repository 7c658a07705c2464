/*
 * Shows cleaning history entries, one row per LaserSweeperHistoryBean. getItemLayoutId names the
 * row layout, and createViewHolderInstance wraps each row view in a holder whose text views
 * ButterKnife fills. onBindViewHolder then writes the entry's start time through timeStamp2Date
 * and builds one line with the swept area and the cleaning duration from the entry's map data.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.LaserSweeperHistoryBean;
import com.melrovel.lvke.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 清扫记录
 *
 */

public class LaserCleanRecordAdapter extends SimpleRecyclerAdapter<LaserSweeperHistoryBean, LaserCleanRecordAdapter.ViewHolder> {

    private Context mContext;
    private SimpleDateFormat df;

    /**
     * Chooses a date pattern from the default locale's language: "zh" gets the pattern with
     * Chinese year, month and day markers, and every other language gets the dash-separated
     * pattern.
     */
    public LaserCleanRecordAdapter(Context context) {
        this.mContext = context;
        String language = Locale.getDefault().getLanguage();
        if (language.equals("zh")) {
            df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        } else {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
    }

    @Override
    public ViewHolder createViewHolderInstance(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        LaserSweeperHistoryBean item = getItem(position);
        // getTime() is in seconds, so timeStamp2Date scales it to milliseconds before formatting
        // it.
        holder.mTvDate.setText(timeStamp2Date(item.getTime(), "yyyy-MM-dd HH:mm"));
        // square metres to square feet
        String areaSqFt = DataUtils.decimalFormatTwo(item.getLaserMapBean().data.sweep*10.76);
        // The clean_3 string gets the raw square-metre value and the two-decimal square-foot
        // value; for example, 20 becomes 215.2 before DataUtils formats it. The clean_time label
        // and the minutes follow after two spaces. The minutes come from cleanTime divided by 60
        // and rounded.
        holder.mTvArea.setText(String.format(mContext.getResources().getString(R.string.clean_3),
                item.getLaserMapBean().data.sweep+"",areaSqFt)+"  "+mContext.getResources().getString(R.string.clean_time)+":"+
                Math.round(item.getLaserMapBean().data.cleanTime/60)+"min");
    }

    /**
     * Date takes milliseconds, so the seconds are multiplied by 1000L. For example, 86400 becomes
     * 86400000, which is one day after the epoch. A null or empty format falls back to the pattern
     * with seconds. Each call builds a new SimpleDateFormat, which formats in the device's default
     * time zone.
     */
    public static String timeStamp2Date(long seconds,String format) {
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(seconds*1000L));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_clean_record_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_clean_date)
        TextView mTvDate;
        @BindView(R.id.tv_clean_area)
        TextView mTvArea;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
