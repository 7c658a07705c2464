/*
 * Binds each of MyMapActivity's view fields to the view with a matching id and sends clicks on the
 * save-map frame to the activity's onClick; unbind undoes this. The one-argument constructor
 * searches the activity's decor view. Each lookup is required, so a missing id or a wrong view
 * type fails, and the quoted field name appears in the error.
 */
package com.melrovel.lvke.R3Series;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMapActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks that the bindings were cleared.
   */
  private MyMapActivity target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View flSaveMapView;

  @UiThread
  public MyMapActivity_ViewBinding(MyMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMapActivity_ViewBinding(final MyMapActivity target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvManyFloors = Utils.findRequiredViewAsType(source, R.id.tv_many_floors, "field 'tvManyFloors'", RegularTextView.class);
    target.switchAutomatic = Utils.findRequiredViewAsType(source, R.id.switch_automatic_charging, "field 'switchAutomatic'", SwitchButton.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    View view;
    // The same view fills flSaveMap and gets the click listener. DebouncingOnClickListener drops
    // clicks that arrive in quick succession, on top of the activity's own isFastClick check.
    view = Utils.findRequiredView(source, R.id.fl_save_map, "field 'flSaveMap' and method 'onClick'");
    target.flSaveMap = Utils.castView(view, R.id.fl_save_map, "field 'flSaveMap'", FrameLayout.class);
    flSaveMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSaveMap = Utils.findRequiredViewAsType(source, R.id.laser_save_map, "field 'tvSaveMap'", RegularTextView.class);
    target.rvMapList = Utils.findRequiredViewAsType(source, R.id.rv_map_list, "field 'rvMapList'", RecyclerView.class);
    target.llNoMap = Utils.findRequiredViewAsType(source, R.id.ll_no_map, "field 'llNoMap'", LinearLayout.class);
    target.llMapList = Utils.findRequiredViewAsType(source, R.id.ll_map_list, "field 'llMapList'", LinearLayout.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SmartRefreshLayout.class);
    target.tvMaximum = Utils.findRequiredViewAsType(source, R.id.tv_maximum, "field 'tvMaximum'", RegularTextView.class);
    target.llNewMap = Utils.findRequiredViewAsType(source, R.id.ll_new_map, "field 'llNewMap'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvNewEnvironmentMap = Utils.findRequiredViewAsType(source, R.id.tv_new_environment_map, "field 'tvNewEnvironmentMap'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    MyMapActivity target = this.target;
    // A second unbind throws because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.titlebar = null;
    target.tvManyFloors = null;
    target.switchAutomatic = null;
    target.mapView = null;
    target.flSaveMap = null;
    target.tvSaveMap = null;
    target.rvMapList = null;
    target.llNoMap = null;
    target.llMapList = null;
    target.swRefresh = null;
    target.tvMaximum = null;
    target.llNewMap = null;
    target.cardView = null;
    target.tvNewEnvironmentMap = null;

    // Removing the listener stops the view from holding a reference to the activity.
    flSaveMapView.setOnClickListener(null);
    flSaveMapView = null;
  }
}
