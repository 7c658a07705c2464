/*
 * Shows custom menu names in a RecyclerView list. The base SimpleRecyclerAdapter inflates the row
 * layout from getItemLayoutId, createViewHolderInstance wraps it in a ViewHolder bound by Butter
 * Knife, and onBindViewHolder puts each CustomMenuBean's name into its row.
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
import com.melrovel.lvke.bean.CustomMenuBean;

public class AirFryCustomMenuAdapter extends SimpleRecyclerAdapter<CustomMenuBean, AirFryCustomMenuAdapter.ViewHolder> {

    private Context mContext;


    public AirFryCustomMenuAdapter(Context context){
        mContext = context;
    }

    @Override
    public ViewHolder createViewHolderInstance(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CustomMenuBean bean = getItem(position);
        // Only the name is bound; rows have no click handling here.
        holder.mTvName.setText(bean.getName());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_custom_menu;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        //名称
        @BindView(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
