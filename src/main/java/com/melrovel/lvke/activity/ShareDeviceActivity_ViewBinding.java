/*
 * Binds the share list screen's recycler view, refresh layout, title bar and empty view into the
 * activity. Taps on the add-share view go to onViewClick through a debouncing listener. All
 * lookups are required, so a missing id or a mismatched type fails while binding. unbind clears
 * those fields and the listener, and throws if it is called twice.
 */
package com.melrovel.lvke.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ShareDeviceActivity_ViewBinding implements Unbinder {

    private ShareDeviceActivity target;
    private View addShareView;

    public ShareDeviceActivity_ViewBinding(ShareDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareDeviceActivity_ViewBinding(ShareDeviceActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The cast checks that the view found under this id implements RefreshLayout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        View view;
        // The add-share view has no field in the activity; only its click is bound, and
        // addShareView keeps it so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_add_share, "method 'onViewClick'");
        addShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareDeviceActivity target = this.target;
        // Nulling target first is what makes a repeated unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.mRefreshLayout = null;
        target.mTitleBar = null;
        target.emptyView = null;
        addShareView.setOnClickListener(null);
        addShareView = null;
    }
}
