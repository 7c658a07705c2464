/*
 * Lists cleaning records, each row showing when the clean ran and the area covered in two units.
 * The base adapter supplies the items and inflates the layout from getItemLayoutId.
 * createViewHolderInstance wraps each row in a ViewHolder whose fields are bound when it is built.
 * onBindViewHolder then fills those fields for each position.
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
import com.melrovel.lvke.bean.CleanRecordBean;
import com.melrovel.lvke.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CleanRecordAdapter extends SimpleRecyclerAdapter<CleanRecordBean, CleanRecordAdapter.ViewHolder> {

    private Context                      mContext;
    /**
     * One formatter serves every row. Its pattern gives year.month.day and 24-hour hour:minute in
     * the device's default locale and time zone.
     */
    private SimpleDateFormat             df;

    public CleanRecordAdapter(Context context) {
        this.mContext = context;
        df = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    }

    @Override
    public CleanRecordAdapter.ViewHolder createViewHolderInstance(View itemView, int viewType) {
        return new CleanRecordAdapter.ViewHolder(itemView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_clean_record_item;
    }


    @Override
    public void onBindViewHolder(CleanRecordAdapter.ViewHolder holder, int position) {
        final CleanRecordBean item = getItem(position);
        // getCleanDate goes straight into Date, so it is read as epoch milliseconds.
        String m = df.format(new Date(item.getCleanDate()));
        holder.mTvDate.setText(m);
        //m2转平方英尺
        String areaTwo = DataUtils.decimalFormatTwo(item.getCleanArea() * 10.76);
        // The stored area is shown as is, and also times 10.76 as formatted by decimalFormatTwo.
        // For example, 20 gives 215.2 before formatting. The two values fill the clean_3
        // template's two string arguments in that order.
        holder.mTvArea.setText(String.format(mContext.getResources().getString(R.string.clean_3), String.valueOf(item
                .getCleanArea()), areaTwo));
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
