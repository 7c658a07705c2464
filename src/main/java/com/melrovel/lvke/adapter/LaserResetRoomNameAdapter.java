/*
 * Lists room names given as plain strings. Each row's single text view shows the string at its
 * position, the row layout comes from getItemLayoutId, and the holder's view is bound by
 * ButterKnife when the holder is made.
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

/**
 * 重置房间
 *
 */

public class LaserResetRoomNameAdapter extends SimpleRecyclerAdapter<String, LaserResetRoomNameAdapter.ViewHolder> {

    private Context context;

    public LaserResetRoomNameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolderInstance(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String item = getItem(position);

        holder.mTvRoomName.setText(item);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_reset_room_name;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_room_name)
        TextView mTvRoomName;

        ViewHolder(View view) {
            super(view);
            // Binding happens in the constructor, so mTvRoomName is already set when
            // onBindViewHolder writes the name into it.
            ButterKnife.bind(this, view);
        }
    }
}
