/*
 * Binds the five views of MapRecordActivity by id and clears them again in unbind. Each required
 * lookup throws with the field's description when the id is missing or has the wrong type.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.ESeriesMapView;

public class MapRecordActivity_ViewBinding implements Unbinder {
  private MapRecordActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public MapRecordActivity_ViewBinding(MapRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapRecordActivity_ViewBinding(final MapRecordActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mCleanMapView = Utils.findRequiredViewAsType(source, R.id.clean_map_view, "field 'mCleanMapView'", ESeriesMapView.class);
    target.mTvCleanArea = Utils.findRequiredViewAsType(source, R.id.tv_clean_num, "field 'mTvCleanArea'", TextView.class);
    target.mTvCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_time_num, "field 'mTvCleanTime'", TextView.class);
    target.mTvFt = Utils.findRequiredViewAsType(source, R.id.tv_ft, "field 'mTvFt'", TextView.class);
  }

  @Override
  public void unbind() {
    MapRecordActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCleanMapView = null;
    target.mTvCleanArea = null;
    target.mTvCleanTime = null;
    target.mTvFt = null;
  }
}
