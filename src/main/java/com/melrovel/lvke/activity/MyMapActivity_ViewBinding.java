/*
 * Connects MyMapActivity to its layout. The constructor looks up each bound view inside a source
 * view, stores it in the activity's fields, and wires the save-map frame to onClick through a
 * debouncing listener. unbind reverses this by nulling every field and removing the listener, and
 * it may succeed only once per binding.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.MapView;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMapActivity_ViewBinding implements Unbinder {
  private MyMapActivity target;

  /**
   * Keeps the save-map frame so that unbind can remove its click listener after the activity's own
   * field has been cleared.
   */
  private View view7f090191;

  @UiThread
  public MyMapActivity_ViewBinding(MyMapActivity target) {
    // When no source view is given, the lookup searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMapActivity_ViewBinding(final MyMapActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, and a typed lookup also throws if the view has the
    // wrong class. The message quotes the field name, so the layout and these fields must stay in
    // step.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvManyFloors = Utils.findRequiredViewAsType(source, R.id.tv_many_floors, "field 'tvManyFloors'", RegularTextView.class);
    target.switchAutomatic = Utils.findRequiredViewAsType(source, R.id.switch_automatic_charging, "field 'switchAutomatic'", SwitchButton.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // fl_save_map is both a field and a click target, so it is found once, cast for the field, and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.fl_save_map, "field 'flSaveMap' and method 'onClick'");
    target.flSaveMap = Utils.castView(view, R.id.fl_save_map, "field 'flSaveMap'", FrameLayout.class);
    view7f090191 = view;
    // Clicks are dropped until the main thread runs again after a handled one, so rapid repeats
    // reach onClick once.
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
  @CallSuper
  public void unbind() {
    MyMapActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's null checks, such as those in setOpenSaveMap and
    // finishRefresh, detect that the views are gone.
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

    // The listener is removed before the reference is dropped, so the frame no longer forwards
    // clicks to the activity.
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
  }
}
