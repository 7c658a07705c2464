/*
 * Connects the activity's annotated view fields to views found by id and clears those fields again
 * on unbind, following ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity's decor view; the two-argument constructor searches any root view it is given.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LSLaserCleanRecordActivity_ViewBinding implements Unbinder {
    private LSLaserCleanRecordActivity target;

    public LSLaserCleanRecordActivity_ViewBinding(LSLaserCleanRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LSLaserCleanRecordActivity_ViewBinding(LSLaserCleanRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted field
        // name appears in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.tvCleanArea = Utils.findRequiredViewAsType(source, R.id.tv_clean_area, "field 'tvCleanArea'", RegularTextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", RegularTextView.class);
        target.tvCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_clean_time, "field 'tvCleanTime'", RegularTextView.class);
        target.layoutCleanInfo = Utils.findRequiredViewAsType(source, R.id.layout_clean_info, "field 'layoutCleanInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LSLaserCleanRecordActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity no longer holds its views after unbind.
        target.titleBar = null;
        target.recyclerView = null;
        target.mRefreshLayout = null;
        target.emptyView = null;
        target.tvCleanArea = null;
        target.tvCount = null;
        target.tvCleanTime = null;
        target.layoutCleanInfo = null;
    }
}
