/*
 * Connects LSLaserAppointmentActivity's annotated fields to views found by id in a source view,
 * and routes clicks on the retry view to onViewClicked. The constructor looks up each required
 * view, failing if one is absent or of the wrong type, and keeps the click view so unbind can
 * detach it. unbind clears every field set here and may run only once.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LSLaserAppointmentActivity_ViewBinding implements Unbinder {
    private LSLaserAppointmentActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View tvAgainNetwork;

    public LSLaserAppointmentActivity_ViewBinding(LSLaserAppointmentActivity target) {
        // Without an explicit source, views are searched under the window's decor view, which
        // covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public LSLaserAppointmentActivity_ViewBinding(LSLaserAppointmentActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
        target.layAppointment = Utils.findRequiredViewAsType(source, R.id.lay_appointment, "field 'layAppointment'", RelativeLayout.class);
        target.layNoNetwork = Utils.findRequiredViewAsType(source, R.id.lay_no_network, "field 'layNoNetwork'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_again_network, "method 'onViewClicked'");
        tvAgainNetwork = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override public void unbind() {
        LSLaserAppointmentActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.titlebar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.emptyView = null;
        target.mStatusView = null;
        target.layAppointment = null;
        target.layNoNetwork = null;

        tvAgainNetwork.setOnClickListener(null);
        tvAgainNetwork = null;
    }
}
