/*
 * Connects ESeriesAppmtActivity's annotated fields to views in its layout and routes clicks on
 * tv_add to the activity's onClick. The constructor looks up each id under a root view and casts
 * it to the field type; the root is the window's decor view when only the activity is given.
 * unbind reverses this a single time, nulling the five fields and removing the click listener.
 */
package com.melrovel.lvke.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ESeriesAppmtActivity_ViewBinding implements Unbinder {
    private ESeriesAppmtActivity target;

    private View tvAddView;

    @UiThread
    public ESeriesAppmtActivity_ViewBinding(ESeriesAppmtActivity target) {
        // Uses the whole window as the search root, so every bound id must be present in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ESeriesAppmtActivity_ViewBinding(final ESeriesAppmtActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, naming the field in the message.
        target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.rvSchedules = Utils.findRequiredViewAsType(source, R.id.rv_schedules, "field 'rvSchedules'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
        tvAddView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ESeriesAppmtActivity target = this.target;
        // A second unbind fails here because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusView = null;
        target.titlebar = null;
        target.rvSchedules = null;
        target.refreshLayout = null;
        target.emptyView = null;

        // tvAddView is kept only so that its listener, which holds the activity, can be removed
        // here.
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
