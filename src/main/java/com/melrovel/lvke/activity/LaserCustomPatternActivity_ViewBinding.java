/*
 * Binds LaserCustomPatternActivity's annotated fields to views found under a root view, and undoes
 * the binding in unbind. The one-argument constructor uses the window's decor view as that root.
 * The two-argument constructor finds each required view by id, casts it to the field's type, and
 * sends clicks on ll_clear_model to onViewClicked. unbind sets the fields and that listener to
 * null, and a second call throws IllegalStateException.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.MapView;

public class LaserCustomPatternActivity_ViewBinding implements Unbinder {
  private LaserCustomPatternActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's own field
   * has been set to null.
   */
  private View llClearModelView;

  public LaserCustomPatternActivity_ViewBinding(LaserCustomPatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaserCustomPatternActivity_ViewBinding(final LaserCustomPatternActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mMapView'", MapView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
    target.ivCleanCustom = Utils.findRequiredViewAsType(source, R.id.iv_clean_custom, "field 'ivCleanCustom'", ImageView.class);
    // The message names both the field and the method, so an error from a missing view points to
    // both users of the view.
    view = Utils.findRequiredView(source, R.id.ll_clear_model, "field 'llClearModel' and method 'onViewClicked'");
    target.llClearModel = Utils.castView(view, R.id.ll_clear_model, "field 'llClearModel'", LinearLayout.class);
    llClearModelView = view;
    // The debouncing listener drops a click that comes too soon after another one.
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
    // A null target means unbind has already run once.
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
