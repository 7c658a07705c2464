/*
 * Shows a list of WeekBean rows, each with its name and a check mark drawn from the bean's check
 * flag. SimpleRecyclerAdapter inflates adapter_week and creates the ButterKnife-bound holder. The
 * adapter only reflects the flags; changing a selection means updating the bean and refreshing the
 * list.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.WeekBean;

public class WeekAdapter extends SimpleRecyclerAdapter<WeekBean, WeekAdapter.ViewHolder> {
    private Context context;

    public WeekAdapter(Context context){
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolderInstance(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WeekBean bean = getItem(position);
        holder.mTvName.setText(bean.getName());
        // The check state is set as the image's background resource, switching between the
        // selected and unselected drawables.
        if (bean.isCheck()){
            holder.mIvCheck.setBackgroundResource(R.drawable.xuanzhong_language);
        } else {
            holder.mIvCheck.setBackgroundResource(R.drawable.weixuanzhong_language);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_week;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
