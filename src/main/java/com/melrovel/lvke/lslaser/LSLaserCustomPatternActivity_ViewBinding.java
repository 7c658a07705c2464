/*
 * Connects LSLaserCustomPatternActivity's annotated fields to views found by id in its layout, and
 * routes taps on the reset-mode row to onViewClicked through a debouncing listener. unbind
 * releases all of these references and the listener.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;

public class LSLaserCustomPatternActivity_ViewBinding implements Unbinder {
  private LSLaserCustomPatternActivity target;

  private View clearModelView;

  public LSLaserCustomPatternActivity_ViewBinding(LSLaserCustomPatternActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LSLaserCustomPatternActivity_ViewBinding(final LSLaserCustomPatternActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mMapView'", LSLaserMapView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
    target.ivCleanCustom = Utils.findRequiredViewAsType(source, R.id.iv_clean_custom, "field 'ivCleanCustom'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_clear_model, "field 'llClearModel' and method 'onViewClicked'");
    target.llClearModel = Utils.castView(view, R.id.ll_clear_model, "field 'llClearModel'", LinearLayout.class);
    // The view is kept so unbind can remove its click listener.
    clearModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LSLaserCustomPatternActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMapView = null;
    target.mStatusView = null;
    target.layoutMap = null;
    target.ivCleanCustom = null;
    target.llClearModel = null;

    // Removing the listener breaks the link from the view back to the activity.
    clearModelView.setOnClickListener(null);
    clearModelView = null;
  }
}
