/*
 * Connects a CleanRecordActivity to its refresh layout, title bar, list and empty view by id and
 * type, with no click handlers, and clears all four in unbind.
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

public class CleanRecordActivity_ViewBinding implements Unbinder {
  private CleanRecordActivity target;

  public CleanRecordActivity_ViewBinding(CleanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CleanRecordActivity_ViewBinding(final CleanRecordActivity target, View source) {
    this.target = target;

    // The view under R.id.refreshLayout is cast to the RefreshLayout interface, so it has to
    // implement that interface or binding fails.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    CleanRecordActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.titleBar = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
