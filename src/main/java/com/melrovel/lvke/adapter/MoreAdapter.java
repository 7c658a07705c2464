/*
 * Shows entries from the "more" menu, each with a name and an image. Rows use the adapter_more
 * layout and ButterKnife-bound views. The image is loaded through Glide using the context given at
 * construction.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.MoreBean;

public class MoreAdapter extends SimpleRecyclerAdapter<MoreBean, MoreAdapter.ViewHolder> {

    private Context mContext;

    public MoreAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder createViewHolderInstance(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MoreBean item = getItem(position);

        holder.mTvName.setText(item.getName());

        // Integer.valueOf turns getImg() into an Integer, which Glide loads as a drawable resource
        // id. Glide.with(mContext) ties the load to that context's lifecycle.
        Glide.with(mContext).load(Integer.valueOf(item.getImg())).into(holder.mIvImg);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_more;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_img)ImageView mIvImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
