/*
 * Lists countries with their dialing codes, choosing the display name by the saved app language.
 * The base adapter inflates the layout from getItemLayoutId and hands each row to
 * createViewHolderInstance. onBindViewHolder reads the language preference and sets both text
 * views for each position.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.CountryBean;

public class CountryAdapter extends SimpleRecyclerAdapter<CountryBean, CountryAdapter.ViewHolder> {

    private Context context;

    public CountryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolderInstance(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CountryBean bean = getItem(position);
        // The language is read from default preferences on every bind, with "en" when unset, so a
        // change appears as rows are rebound.
        String lang = PrefUtil.getDefault().getString("language", "en");
        // Only the exact value "zh" picks the Chinese name, and any other value, such as "zh-CN",
        // shows the English one. The code gets a "+" prefix in both branches, so 44 is shown as
        // +44.
        if (lang.equals("zh")) {
            holder.mTvName.setText(bean.getCountry_name_cn());
            holder.mTvAreaCode.setText("+" + bean.getCountry_code());
        } else {
            holder.mTvName.setText(bean.getCountry_name_en());
            holder.mTvAreaCode.setText("+" + bean.getCountry_code());
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_country_item;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_area_code)
        TextView mTvAreaCode;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
