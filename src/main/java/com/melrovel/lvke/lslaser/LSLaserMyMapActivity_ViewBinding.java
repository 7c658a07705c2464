/*
 * Connects an LSLaserMyMapActivity to the views of its layout. The constructor looks up each view
 * by id, stores it in the activity's field and attaches the save-map click handler; unbind later
 * clears those fields and that handler. The binding itself keeps only the save-map view reference,
 * and every other reference lives in the activity. So unbind may run only once, and after it the
 * activity's view fields are null.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LSLaserMyMapActivity_ViewBinding implements Unbinder {
  private LSLaserMyMapActivity target;

  private View viewFlSaveMap;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs, or the required lookups fail.
   */
  public LSLaserMyMapActivity_ViewBinding(LSLaserMyMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LSLaserMyMapActivity_ViewBinding(final LSLaserMyMapActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout edit that drops or retypes a view fails here at
    // bind time rather than later.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rvMapList = Utils.findRequiredViewAsType(source, R.id.rv_map_list, "field 'rvMapList'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", LSLaserMapView.class);
    target.llNoMap = Utils.findRequiredViewAsType(source, R.id.ll_no_map, "field 'llNoMap'", LinearLayout.class);
    target.tvMaximum = Utils.findRequiredViewAsType(source, R.id.tv_maximum, "field 'tvMaximum'", RegularTextView.class);
    target.tvSaveMap = Utils.findRequiredViewAsType(source, R.id.laser_save_map, "field 'tvSaveMap'", RegularTextView.class);
    target.llMapList = Utils.findRequiredViewAsType(source, R.id.ll_map_list, "field 'llMapList'", LinearLayout.class);
    target.llNewMap = Utils.findRequiredViewAsType(source, R.id.ll_new_map, "field 'llNewMap'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SmartRefreshLayout.class);
    target.switchAutomatic = Utils.findRequiredViewAsType(source, R.id.switch_automatic_charging, "field 'switchAutomatic'", SwitchButton.class);
    target.tvNewEnvironmentMap = Utils.findRequiredViewAsType(source, R.id.tv_new_environment_map, "field 'tvNewEnvironmentMap'", RegularTextView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    // The save-map view is looked up once and reused for both the field and the click listener;
    // the description names the field and the onClick method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.fl_save_map, "field 'flSaveMap' and method 'onClick'");
    target.flSaveMap = Utils.castView(view, R.id.fl_save_map, "field 'flSaveMap'", FrameLayout.class);
    // Kept so unbind can remove the listener from this exact view.
    viewFlSaveMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvManyFloors = Utils.findRequiredViewAsType(source, R.id.tv_many_floors, "field 'tvManyFloors'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    LSLaserMyMapActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rvMapList = null;
    target.mapView = null;
    target.llNoMap = null;
    target.tvMaximum = null;
    target.tvSaveMap = null;
    target.llMapList = null;
    target.llNewMap = null;
    target.cardView = null;
    target.swRefresh = null;
    target.switchAutomatic = null;
    target.tvNewEnvironmentMap = null;
    target.mStatusView = null;
    target.flSaveMap = null;
    target.tvManyFloors = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity, so
    // the view no longer holds the activity.
    viewFlSaveMap.setOnClickListener(null);
    viewFlSaveMap = null;
  }
}
