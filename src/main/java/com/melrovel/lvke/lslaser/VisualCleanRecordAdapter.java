/*
 * Shows a list of cleaning history records, one row per bean, with a date line and an
 * area-and-duration line. Each row is built by splitting the bean's extend string on underscores
 * and reading fields 1 to 4 as a yyyyMMdd date, an HHmm start time, minutes and area.
 */
package com.melrovel.lvke.lslaser;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.VisualSweeperHistoryBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 清扫记录
 *
 */
public class VisualCleanRecordAdapter extends SimpleRecyclerAdapter<VisualSweeperHistoryBean, VisualCleanRecordAdapter.ViewHolder> {
    private SimpleDateFormat df;
    private Context mContext;
    private DecimalFormat decimalFormat = new DecimalFormat(".0");

    public VisualCleanRecordAdapter(Context context) {
        this.mContext = context;
        // Picks a pattern with Chinese year, month and day markers when the default language is
        // zh, and a dashed one otherwise.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        } else {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_clean_record_item;
    }

    @Override
    public ViewHolder createViewHolderInstance(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        VisualSweeperHistoryBean bean = getItem(position);
        //清扫时间戳/日期/开始清扫时间/清扫时间分钟/面积

        String[] split = bean.getExtend().split("_");
        String date = split[1];
        String time = split[2];
        String s = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        String s2 = s + " " + time.substring(0, 2) + ":" + time.substring(2, 4);
        int i = Integer.parseInt(split[3]);
        viewHolder.mTvDate.setText(s2);
        // Area is parsed and turned back into text, so a field like 012 shows as 12, and a
        // duration field of 045 shows as 45min.
        viewHolder.mTvArea.setText(String.format(mContext.getResources().getString(R.string.clean_4), String.valueOf(Integer.parseInt(split[4]))) + "  " + mContext.getResources().getString(R.string.clean_time) + ":" + i + "min");
    }

    public static String timeStamp2Date(long timeStamp, String format) {
        //格式为空时使用默认格式
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The timestamp is in seconds and is multiplied by 1000 for Date, which takes
        // milliseconds.
        return sdf.format(new Date(timeStamp * 1000L));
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
