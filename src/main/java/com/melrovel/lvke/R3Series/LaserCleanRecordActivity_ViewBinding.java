/*
 * Butter Knife binding for LaserCleanRecordActivity. The constructor looks up the title bar, list,
 * refresh layout and empty view by id and assigns them to the activity's fields, and unbind sets
 * those fields back to null. This binding has no click listeners.
 */
package com.melrovel.lvke.R3Series;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LaserCleanRecordActivity_ViewBinding implements Unbinder {
  private LaserCleanRecordActivity target;

  public LaserCleanRecordActivity_ViewBinding(LaserCleanRecordActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LaserCleanRecordActivity_ViewBinding(LaserCleanRecordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    LaserCleanRecordActivity target = this.target;
    // A second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.emptyView = null;
  }
}
