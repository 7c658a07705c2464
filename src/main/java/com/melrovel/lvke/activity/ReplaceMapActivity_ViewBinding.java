/*
 * Attaches ReplaceMapActivity's status view, title bar, map list and refresh layout to its fields
 * by view id, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches whatever root it is given. A missing
 * id, or a view of the wrong type, fails at bind time instead of surfacing later as a null or cast
 * error.
 */
package com.melrovel.lvke.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReplaceMapActivity_ViewBinding implements Unbinder {
  private ReplaceMapActivity target;

  @UiThread
  public ReplaceMapActivity_ViewBinding(ReplaceMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceMapActivity_ViewBinding(ReplaceMapActivity target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rvMapList = Utils.findRequiredViewAsType(source, R.id.rv_map_list, "field 'rvMapList'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceMapActivity target = this.target;
    // Reading target and nulling it before anything else makes a second unbind throw here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.titlebar = null;
    target.rvMapList = null;
    target.swRefresh = null;
  }
}
