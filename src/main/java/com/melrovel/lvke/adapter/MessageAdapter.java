/*
 * Shows messages with a delete area and a clickable body on each row. createViewHolderInstance
 * attaches click handlers that report the row's current adapter position to whichever listener has
 * been set. onBindViewHolder fills the date and content, picks the icon and title from the message
 * type, and then copies the shown title back into the message.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.Message;

public class MessageAdapter extends SimpleRecyclerAdapter<Message, MessageAdapter.ViewHolder> {

    /**
     * Both listeners are optional; while one is null, clicks on its area are ignored.
     */
    private OnDeleteListener onDeleteListener;//删除
    private OnItemListener onItemListener;//item点击

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }
    public void setItemListener(OnItemListener listener) {
        onItemListener = listener;
    }

    @Override
    public ViewHolder createViewHolderInstance(View view, int viewType) {
        ViewHolder holder = new ViewHolder(view);
        // The listeners are attached once per holder, not per bind. The position is read when the
        // click happens, so a recycled holder reports the item it currently shows.
        holder.mDeleteLayout.setOnClickListener(v -> {
            if (onDeleteListener!=null){
                int layoutPosition = holder.getAdapterPosition();
                onDeleteListener.delete(layoutPosition);
            }
        });
        holder.mItemLayout.setOnClickListener(v -> {
            if (onItemListener!=null){
                int layoutPosition = holder.getAdapterPosition();
                onItemListener.onItemClick(layoutPosition);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message item = getItem(position);
        holder.mTvTitle.setText(item.getTitle());
        holder.mTvDate.setText(item.getData());
        holder.mTvContent.setText(item.getContent());

        // The title set just above is replaced in every branch. Type 1 uses the share_device title
        // and icon, type 4 uses gaojingxinxi, and type 0 or any other value uses xitongtongzhi.
        if(item.getType()==0){
            holder.mIvImg.setBackgroundResource(R.drawable.msg_xitong);
            holder.mTvTitle.setText(R.string.xitongtongzhi);
        }else if(item.getType()==1){
            holder.mIvImg.setBackgroundResource(R.drawable.notifications_share);
            holder.mTvTitle.setText(R.string.share_device);
        }else if(item.getType() ==4){
            holder.mIvImg.setBackgroundResource(R.drawable.msg_gaojing);
            holder.mTvTitle.setText(R.string.gaojingxinxi);
        }else{
            holder.mIvImg.setBackgroundResource(R.drawable.msg_xitong);
            holder.mTvTitle.setText(R.string.xitongtongzhi);
        }
        // Writes the displayed, resource-based title back into the Message, so later readers of
        // this item see the same text as the row.
        item.setTitle(holder.mTvTitle.getText().toString());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_message_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.right)
        LinearLayout mDeleteLayout;
        @BindView(R.id.content)
        LinearLayout mItemLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Receives the adapter position of the row whose delete area was tapped; removing the item is
     * up to the caller.
     */
    public interface OnDeleteListener {
        void delete(int position);
    }
    public interface OnItemListener {
        void onItemClick(int position);
    }
}
