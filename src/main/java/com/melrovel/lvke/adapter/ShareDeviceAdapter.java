/*
 * Lists the users a device is shared with. Each row shows a name, a line built from the
 * share_tips2 format and the user name, and a circle-cropped avatar loaded through Glide.
 * SimpleRecyclerAdapter inflates share_device_item and calls createViewHolderInstance, and the
 * holder binds its views through ButterKnife.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

public class ShareDeviceAdapter extends SimpleRecyclerAdapter<SharedUserInfoBean, ShareDeviceAdapter.ViewHolder> {

    private Context context;

    public ShareDeviceAdapter(Context context){
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolderInstance(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SharedUserInfoBean bean = getItem(position);
        // When the remark name equals this fixed literal, the mobile number is shown instead of
        // the remark.
        if (bean.getRemarkName().equals("手机用户")){
            holder.mTvName.setText(bean.getMobile());
        } else {
            holder.mTvName.setText(bean.getRemarkName());
        }

        // Both branches set the same text; only the avatar differs. With no icon URL the bundled
        // main_account_big image is loaded and cropped to a circle.
        if (TextUtils.isEmpty(bean.getIconUrl())){
            holder.mTvPhone.setText(String.format(context.getResources().getString(R.string.share_tips2),bean.getUserName()));
            Glide.with(context).load(R.mipmap.main_account_big).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.mIvUser);
        } else {
            holder.mTvPhone.setText(String.format(context.getResources().getString(R.string.share_tips2),bean.getUserName()));
            Glide.with(context).load(bean.getIconUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.mIvUser);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.share_device_item;
    }

    /**
     * Fields are package-private so the generated ViewBinding can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user)
        ImageView mIvUser;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
