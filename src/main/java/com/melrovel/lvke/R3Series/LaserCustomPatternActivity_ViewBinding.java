/*
 * Fills the activity's bound view fields from the layout and routes clicks on the clear-mode row
 * to onViewClicked. unbind reverses both steps.
 */
package com.melrovel.lvke.R3Series;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class LaserCustomPatternActivity_ViewBinding implements Unbinder {
  private LaserCustomPatternActivity target;

  private View llClearModelView;

  public LaserCustomPatternActivity_ViewBinding(LaserCustomPatternActivity target) {
    // With only the activity given, its window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LaserCustomPatternActivity_ViewBinding(LaserCustomPatternActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mMapView'", MapView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
    target.ivCleanCustom = Utils.findRequiredViewAsType(source, R.id.iv_clean_custom, "field 'ivCleanCustom'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_clear_model, "field 'llClearModel' and method 'onViewClicked'");
    target.llClearModel = Utils.castView(view, R.id.ll_clear_model, "field 'llClearModel'", LinearLayout.class);
    // The row view is kept so unbind can detach its click listener after the target's fields are
    // nulled.
    llClearModelView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // one tap cannot open the clear dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LaserCustomPatternActivity target = this.target;
    // unbind may run once. A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMapView = null;
    target.mStatusView = null;
    target.layoutMap = null;
    target.ivCleanCustom = null;
    target.llClearModel = null;

    llClearModelView.setOnClickListener(null);
    llClearModelView = null;
  }
}
