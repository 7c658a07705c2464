/*
 * Assigns LaserCleanRecordActivity's title bar, list, refresh layout and empty view from views
 * found by id. It fails with the field's name if any of them is missing or has the wrong type, and
 * unbind clears all four. No click listeners are bound here, because the activity sets its
 * handlers in code.
 */
package com.melrovel.lvke.activity;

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
    // Unbind works only once; after it, the activity's fields are null, and its callbacks
    // null-check mRefreshLayout for that reason.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.emptyView = null;
  }
}
