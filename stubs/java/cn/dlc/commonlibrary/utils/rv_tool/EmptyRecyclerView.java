// Stand-in for cn.dlc commonlibrary EmptyRecyclerView: shows an EmptyView in place of a RecyclerView whose adapter is empty.
package cn.dlc.commonlibrary.utils.rv_tool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.dlc.commonlibrary.ui.widget.EmptyView;

public class EmptyRecyclerView {

    /**
     * Watches the adapter already set on the RecyclerView: while it has no items the empty view is
     * shown and the list hidden, else the other way round.
     */
    public static void bind(RecyclerView recyclerView, EmptyView emptyView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        Runnable update = () -> {
            boolean empty = adapter.getItemCount() == 0;
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update.run();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update.run();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update.run();
            }
        });
        update.run();
    }
}
