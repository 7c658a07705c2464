/*
 * Fills the activity's four view fields from a root view by id, and clears them again on unbind.
 * Missing views or wrong types fail at bind time.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LSLaserReplaceMapActivity_ViewBinding implements Unbinder {
  private LSLaserReplaceMapActivity target;

  public LSLaserReplaceMapActivity_ViewBinding(LSLaserReplaceMapActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LSLaserReplaceMapActivity_ViewBinding(LSLaserReplaceMapActivity target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rvMapList = Utils.findRequiredViewAsType(source, R.id.rv_map_list, "field 'rvMapList'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LSLaserReplaceMapActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.mStatusView = null;
    target.titlebar = null;
    target.rvMapList = null;
    target.swRefresh = null;
  }
}
