/*
 * Lists title rows and highlights the one at choosePosition. A click on a row reports its position
 * to an OnItemClickListener. The adapter does not move the highlight itself, so to change which
 * row is marked the caller sets choosePosition and refreshes the list.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.AddDeviceTitleBean;

import java.util.List;

public class AddDeviceTitleAdapter extends RecyclerView.Adapter<AddDeviceTitleAdapter.AddDeviceTitleViewHolder> {

    private List<AddDeviceTitleBean> addDeviceTitleBeans;
    private Context context;
    /**
     * Index of the highlighted row; it starts at the first row.
     */
    int choosePosition = 0;
    /**
     * The chosen row gets the highlight colors only while this is 1; within this class it is only
     * ever set to 1.
     */
    int highlightSelected = 1;

    public AddDeviceTitleAdapter(Context context, List<AddDeviceTitleBean> addDeviceTitleBeans) {
        this.context = context;
        this.addDeviceTitleBeans = addDeviceTitleBeans;

    }

    @Override
    public AddDeviceTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_adddevice_item, parent, false);
        return new AddDeviceTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddDeviceTitleViewHolder holder, final int position) {
        holder.tv_title.setText(addDeviceTitleBeans.get(position).getTitle());
        // Rows that are not chosen are reset to white and grey, because a recycled holder may
        // still carry the highlight from another row.
        if (position == getChoosePosition()) {
            if (highlightSelected == 1) {
                holder.rl.setBackgroundColor(context.getResources().getColor(R.color.color_EEF4FF));
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_5C92FF));
            }
        } else {
            holder.rl.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_939AA9));
        }
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightSelected = 1;
                // Reports the position captured at bind time. A listener must be set before any
                // click, or this call throws NullPointerException.
                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor is kept by reference, so changes to it show after the
        // next notify.
        return addDeviceTitleBeans.size();
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    /**
     * Only stores the index; nothing is redrawn until the caller notifies the adapter.
     */
    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    public static class AddDeviceTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public RelativeLayout rl;

        public AddDeviceTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
