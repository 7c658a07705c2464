/*
 * Holds the item list of a RecyclerView and passes each item with its position to the subclass
 * during binding. Row clicks go to one listener, and setNewData replaces the whole list and
 * redraws every row.
 */
package com.melrovel.lvke.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one row layout, whose rows are filled in convertViewHolder through a
 * BaseViewHolder.
 */
public abstract class RvCommonAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    private final int mLayoutId;
    private List<T> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public RvCommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract void convertViewHolder(BaseViewHolder holder, T item, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        // The listener is set once per holder, not on every bind. It reads the adapter position at
        // click time, so it stays correct after rows move.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // A click is dropped when the row's position is not known, as during a pending data
            // change. The listener field is read on each click, so a listener set later still
            // applies.
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(parent, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convertViewHolder(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        // Returns the live list, not a copy; a change made through it shows only after the caller
        // notifies the adapter.
        return mData;
    }

    public void setNewData(List<T> data) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder never see null. A
        // non-null list is kept as given.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }
}
